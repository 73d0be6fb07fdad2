/*
 * Drives the photo viewer in Robolectric on a 360 x 640 dp xhdpi screen. It covers opening at a
 * position, the caption toggle across pages and re-creation, and the photo's context menu. Each
 * test starts from an empty ImageCache and opens the viewer through an explicit intent carrying
 * index_position.
 */
package com.mivorio.dev337735.app660536;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ViewerTest {

    @Before
    public void freshCache() {
        // Clearing the singleton makes each test decode its photos again.
        ReflectionHelpers.setStaticField(ImageCache.class, "instance", null);
    }

    static ActivityController<Gallery100992_Content> open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery100992_Content.class)
                .putExtra("index_position", position);
        ActivityController<Gallery100992_Content> controller =
                Robolectric.buildActivity(Gallery100992_Content.class, intent).setup();
        // Drains the main-thread work that setup left posted.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static View page(Gallery100992_Content viewer, int position) {
        // Reaches a page's view through the adapter's fragment references; the position must be
        // one the pager has built.
        return viewer.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private static int panelVisibility(Gallery100992_Content viewer, int position) {
        return page(viewer, position).findViewById(R.id.caption_panel).getVisibility();
    }

    @Test
    public void opensOnTheTappedPhotoWithItsTitleAndCaption() throws Exception {
        Gallery100992_Content viewer = open(2).get();
        assertEquals(2, viewer.photoPager.getCurrentItem());
        View page = page(viewer, 2);
        assertEquals(viewer.getResources().getStringArray(R.array.Gallery100992_photo_titles)[2],
                ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(viewer.getResources().getStringArray(R.array.Gallery100992_photo_captions)[2],
                ((TextView) page.findViewById(R.id.caption)).getText().toString());
        // With no toggle yet, the panel starts shown, which is the fragment's default.
        assertEquals(View.VISIBLE, page.findViewById(R.id.caption_panel).getVisibility());
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        // The photo may come from the decoding thread, so the test waits for it.
        assertTrue(Waiting.until(() -> photo.getDrawable() != null));
        assertEquals(View.GONE, viewer.findViewById(R.id.contentAdLayout).getVisibility());
    }

    @Test
    public void captionsToggleHidesThePanelsAndARecreatedViewerKeepsThemHidden() throws Exception {
        ActivityController<Gallery100992_Content> controller = open(1);
        Gallery100992_Content viewer = controller.get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
        // Advances the main looper's clock by a second so that delayed work posted by the toggle
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panelVisibility(viewer, 1));
        // Neighbouring pages 0 and 2 already exist and must hide their panels too.
        assertEquals(View.GONE, panelVisibility(viewer, 0));
        assertEquals(View.GONE, panelVisibility(viewer, 2));

        // Re-creation goes through saved state: the fragments get their caption flag back from
        // onSaveInstanceState and find their cache field empty.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Gallery100992_Content recreated = controller.get();
        assertEquals(View.GONE, panelVisibility(recreated, 1));
        assertEquals(recreated.getResources().getStringArray(R.array.Gallery100992_photo_titles)[1],
                ((TextView) page(recreated, 1).findViewById(R.id.title)).getText().toString());
        ImageView photo = (ImageView) page(recreated, 1).findViewById(R.id.photo);
        // The photo must still load through the cache that the re-created fragment fetched for
        // itself.
        assertTrue(Waiting.until(() -> photo.getDrawable() != null));

        // A second toggle shows the panel again.
        assertTrue(shadowOf(recreated).clickMenuItem(R.id.captions));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panelVisibility(recreated, 1));
    }

    @Test
    public void theNextPageFollowsTheCaptionState() {
        Gallery100992_Content viewer = open(0).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.captions));
        // The test expects pages reached after the toggle to start with captions hidden.
        viewer.photoPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panelVisibility(viewer, 2));
        assertEquals(View.GONE, panelVisibility(viewer, 3));
    }

    @Test
    public void aLongPressOnThePhotoOpensTheContextMenu() {
        Gallery100992_Content viewer = open(0).get();
        // The fragment registered the photo for a context menu, so a long press must be consumed.
        assertTrue(page(viewer, 0).findViewById(R.id.photo).performLongClick());
        // Robolectric presents the context menu as an AlertDialog that lists its items.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = menu.getListView().getAdapter();
        assertEquals(2, items.getCount());
        assertEquals(viewer.getString(R.string.photo_context_menu_wallpaper), items.getItem(0).toString());
        assertEquals(viewer.getString(R.string.photo_context_menu_share), items.getItem(1).toString());
    }
}
