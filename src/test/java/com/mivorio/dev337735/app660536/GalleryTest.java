/*
 * Checks the grid and the path from it to the viewer in Robolectric on a 360 x 640 dp xhdpi
 * screen. Helpers start an activity from an intent, run it through setup and then drain the main
 * looper so that callbacks posted so far have run. The tests then inspect thumbnails, started
 * intents, action bar options, ImageCache behaviour and TagCheckedBitmapCallback.
 */
package com.mivorio.dev337735.app660536;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryTest {
    /**
     * Asset folder that holds the test photos; the tests build asset paths from it.
     */
    static final String PHOTO_DIR = "Gallery100992/gallery_660536_337735_100992/";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshCache() {
        // ImageCache keeps one instance per process. Clearing it gives each test an empty cache,
        // so loads go through the decoding thread and callbacks instead of returning earlier
        // results.
        ReflectionHelpers.setStaticField(ImageCache.class, "instance", null);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the main-thread work that setup left posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity that the intent names. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, whose class is loaded reflectively.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    static Activity startFromLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Only cells the RecyclerView has laid out are children, so this lists the visible thumbnails
     * only.
     */
    private static List<ImageView> thumbnails(Activity grid) {
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        List<ImageView> thumbnails = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            thumbnails.add((ImageView) recycler.getChildAt(i).findViewById(R.id.thumbnail));
        }
        return thumbnails;
    }

    @Test
    public void launcherShowsASquareThumbnailPerPhotoEachWithItsBitmap() throws Exception {
        Activity grid = startFromLauncher();
        List<ImageView> thumbnails = thumbnails(grid);
        // Every photo must fit on one screen for the child count to equal the photo count.
        assertEquals(app.getResources().getStringArray(R.array.Gallery100992_photo_index_files).length, thumbnails.size());
        assertTrue(Waiting.until(() -> {
            for (ImageView thumbnail : thumbnails) {
                if (!(thumbnail.getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
            }
            return true;
        }));
        // 720 px wide: three columns of 240 px
        assertEquals(240, thumbnails.get(0).getLayoutParams().width);
        // The height equals the width, so cells are square.
        assertEquals(240, thumbnails.get(0).getLayoutParams().height);
        assertEquals(View.GONE, grid.findViewById(R.id.contentAdLayout).getVisibility());
        assertTrue((grid.findViewById(R.id.recycler)).getPaddingLeft() > 0);
    }

    @Test
    public void tapStartsTheViewerAtTheTappedPhoto() throws Exception {
        Activity grid = startFromLauncher();
        ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery100992_Content.class.getName(), started.getComponent().getClassName());
        // Child 2 is adapter position 2 only because the list is unscrolled.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void upFromTheViewerStartsTheGrid() throws Exception {
        Activity grid = startFromLauncher();
        // The launcher screen must show no Up arrow, and the viewer must show one.
        assertEquals(0, ((MivorioActivity) grid).getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);

        Gallery100992_Content viewer = start(Gallery100992_Content.class,
                new Intent(app, Gallery100992_Content.class).putExtra("index_position", 1));
        assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Selecting home must be handled and must start the grid with CLEAR_TOP set.
        assertTrue(shadowOf(viewer).clickMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Gallery100992.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void cacheDecodesOnceAndSkipsAMissingAsset() throws Exception {
        ImageCache cache = ImageCache.getInstance(app);
        List<String> calls = new ArrayList<>();
        BitmapDrawable[] loaded = new BitmapDrawable[1];

        // A missing asset makes open throw IOException inside the decoder, so its callback never
        // runs.
        assertNull(cache.load(PHOTO_DIR + "missing.jpg", result -> calls.add("missing")));
        assertNull(cache.load(PHOTO_DIR + "photo_2.jpg", result -> {
            calls.add("photo_2");
            loaded[0] = result;
        }));
        // One decoding thread: once photo_2 is back, the missing asset has been tried too
        assertTrue(Waiting.until(() -> loaded[0] != null));
        // The test expects photo_2 to decode at 480 x 640.
        assertEquals(480, loaded[0].getBitmap().getWidth());
        assertEquals(640, loaded[0].getBitmap().getHeight());

        // A cache hit returns the same drawable and calls no callback; draining the looper
        // afterwards would expose any late call.
        assertSame(loaded[0], cache.load(PHOTO_DIR + "photo_2.jpg", result -> calls.add("again")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        assertEquals("photo_2", calls.get(0));
    }

    @Test
    public void aResultForARetaggedViewChangesNothing() throws Exception {
        ImageView view = new ImageView(app);
        view.setTag(PHOTO_DIR + "photo_1.jpg");
        // The view waits for photo_1, so a result for photo_3 is stale.
        TagCheckedBitmapCallback stale = new TagCheckedBitmapCallback(view, PHOTO_DIR + "photo_3.jpg");
        BitmapDrawable[] loaded = new BitmapDrawable[1];
        ImageCache.getInstance(app).load(PHOTO_DIR + "photo_3.jpg", result -> loaded[0] = result);
        assertTrue(Waiting.until(() -> loaded[0] != null));

        // A stale result must leave both the drawable and the tag untouched.
        stale.onBitmapLoaded(loaded[0]);
        assertNull(view.getDrawable());
        assertEquals(PHOTO_DIR + "photo_1.jpg", view.getTag());

        // A matching asset must set the drawable and clear the tag.
        new TagCheckedBitmapCallback(view, PHOTO_DIR + "photo_1.jpg").onBitmapLoaded(loaded[0]);
        assertSame(loaded[0], view.getDrawable());
        assertNull(view.getTag());
    }
}
