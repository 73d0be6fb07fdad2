/*
 * Tests palette decoding from image bytes and from an encoded palette, the round trip through
 * PaletteEncoder, PaletteTarget's sizing and hand-off, and the app's Glide decode format. Native
 * graphics mode lets bitmaps be drawn, compressed and decoded for real, so swatches come from
 * actual pixels.
 */
package com.mivorio.dev337735.app660536;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    /**
     * The same decoder takes both raw images and encoded palettes. BitmapPoolAdapter pools
     * nothing, so every bitmap is freshly allocated.
     */
    private final PaletteStreamDecoder decoder = new PaletteStreamDecoder(new SerializedPaletteDecoder(),
            new StreamBitmapDecoder(new BitmapPoolAdapter(), DecodeFormat.PREFER_ARGB_8888));

    /** A PNG whose left part is one colour and whose right part is another. */
    private static byte[] image(int left, int right) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(left);
        // Clipping to the last 30 columns paints the right colour there only: 7000 pixels of the
        // left colour against 3000 of the right.
        canvas.clipRect(70, 0, 100, 100);
        canvas.drawColor(right);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private Palette decode(byte[] data) throws IOException {
        // The requested size matches the 100 x 100 test image.
        return decoder.decode(new ByteArrayInputStream(data), 100, 100).get();
    }

    private static boolean near(int a, int b) {
        // Each channel may differ by up to 15, allowing for the palette's colour quantisation.
        return Math.abs(Color.red(a) - Color.red(b)) < 16 && Math.abs(Color.green(a) - Color.green(b)) < 16
                && Math.abs(Color.blue(a) - Color.blue(b)) < 16;
    }

    @Test
    public void anImageGivesASwatchPerColourWithOrWithoutTheDefaultFilter() throws IOException {
        Palette palette = decode(image(Color.rgb(200, 30, 30), Color.rgb(30, 30, 200)));
        assertEquals(2, palette.getSwatches().size());
        // Swatch order is not fixed, so the larger population picks the red one.
        Palette.Swatch red = palette.getSwatches().get(0).getPopulation() > palette.getSwatches().get(1).getPopulation()
                ? palette.getSwatches().get(0) : palette.getSwatches().get(1);
        assertTrue(near(Color.rgb(200, 30, 30), red.getRgb()));
        assertEquals(8, palette.getTargets().size());
        assertTrue(palette.getTargets().contains(PaletteFilters.FILTER_A));

        // The default filter drops black and white: the decoder tries again without it
        Palette blackAndWhite = decode(image(Color.BLACK, Color.WHITE));
        assertEquals(2, blackAndWhite.getSwatches().size());
    }

    @Test
    public void anEncodedPaletteDecodesToTheSamePalette() throws IOException {
        Palette palette = decode(image(Color.rgb(230, 120, 20), Color.rgb(20, 90, 60)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoding must report success; the bytes then go back through the same decoder.
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));

        Palette decoded = decode(out.toByteArray());
        // Swatches, targets and the swatch chosen for each target must all survive the round trip.
        assertEquals(palette.getSwatches(), decoded.getSwatches());
        assertEquals(palette.getTargets(), decoded.getTargets());
        for (Target target : palette.getTargets()) {
            assertEquals(palette.getSwatchForTarget(target), decoded.getSwatchForTarget(target));
        }
    }

    @Test
    public void aStreamWithTheMarkerButNoPaletteFails() {
        try {
            // The test expects these four bytes to make decoding throw IOException instead of
            // returning.
            decode(new byte[] {0, 1, 2, 3});
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void theTargetHandsTheReadyPaletteToItsCallbackAtTheOriginalSize() throws IOException {
        List<Palette> ready = new ArrayList<>();
        PaletteTarget target = new PaletteTarget(ready::add);
        int[] size = new int[2];
        // getSize reports through a callback; SIZE_ORIGINAL asks Glide not to downscale.
        target.getSize((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[0]);
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[1]);

        Palette palette = decode(image(Color.RED, Color.BLUE));
        // The transition argument is null; the palette must reach the callback once and unchanged.
        target.onResourceReady(palette, null);
        assertEquals(1, ready.size());
        assertSame(palette, ready.get(0));
    }

    @Test
    public void glideTakesTheAppsDecodeFormat() {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // Reads Glide's private decodeFormat field as the singleton built from the app's
        // configuration holds it.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, ReflectionHelpers.getField(glide, "decodeFormat"));
    }
}
