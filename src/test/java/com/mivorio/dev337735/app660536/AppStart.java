/*
 * Runs the app as a user would, in Robolectric with native graphics so that drawing produces real
 * pixels. It starts from the launcher, waits for thumbnails, captures, taps, waits for the photo
 * and captures again. Each capture draws the whole decor view into a bitmap and writes it as PNG.
 */
package com.mivorio.dev337735.app660536;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the app from its launcher entry at a phone's size, taps the
 * first thumbnail and writes the grid and the viewer to target/grid.png and target/viewer.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void startAndTapFirstPhoto() throws Exception {
        Activity grid = GalleryTest.startFromLauncher();
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        // Waits until the last laid-out cell has its thumbnail before capturing.
        Waiting.until(() -> ((ImageView) recycler.getChildAt(recycler.getChildCount() - 1)
                .findViewById(R.id.thumbnail)).getDrawable() != null);
        write(grid, "target/grid.png");

        recycler.getChildAt(0).performClick();
        // Robolectric only records the intent of a click; the viewer is started from it by hand.
        Activity viewer = GalleryTest.start(shadowOf(grid).getNextStartedActivity());
        Waiting.until(() -> ((ImageView) viewer.findViewById(R.id.photo)).getDrawable() != null);
        write(viewer, "target/viewer.png");
    }

    private static void write(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At w360dp and xhdpi the decor view, and so the PNG, is 720 px wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("wrote " + path);
    }
}
