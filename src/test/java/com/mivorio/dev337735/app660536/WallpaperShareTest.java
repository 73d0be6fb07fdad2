/*
 * Robolectric tests for the Share and Set-as-wallpaper actions, reached from the grid's long-press
 * menu, the viewer's options menu and the viewer photo's long-press menu. A share must start a
 * chooser around ACTION_SEND whose stream URI the app's provider resolves to the asset's bytes,
 * type and metadata row. Set-as-wallpaper must copy the photo into the Pictures folder, insert a
 * row into MediaStoreRows (registered under MediaStore.AUTHORITY), and offer that row through
 * ACTION_ATTACH_DATA. Other tests cover falling back to a wallpaper picker or WallpaperManager, a
 * user restriction that removes the action, and the storage-permission request with its rationale.
 */
package com.mivorio.dev337735.app660536;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.UserManager;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperShareTest {
    /**
     * Prefix of every shared stream URI: the expected URI is this prefix plus
     * GalleryTest.PHOTO_DIR plus the asset name.
     */
    private static final String PROVIDER = "content://com.mivorio.dev337735.app660536.provider.FileAssetProvider/";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Folder the app is expected to copy wallpaper photos into; assertWallpaperOffered and the
     * denial test look for files here.
     */
    private final File wallpaperDir = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wood Wallpaper");

    /**
     * Each call starts a new grid activity through GalleryTest.start.
     */
    private Gallery100992 grid() {
        return GalleryTest.start(Gallery100992.class, new Intent(app, Gallery100992.class));
    }

    /** Long-presses the thumbnail and picks the context menu's item. */
    private static void contextMenuOnThumbnail(Gallery100992 grid, int position, int item) {
        // getChildAt counts the recycler's laid-out child views, not adapter positions, so
        // position must name a thumbnail that is currently on screen.
        RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
        assertTrue(recycler.getChildAt(position).performLongClick());
        // Items are picked by zero-based index; the tests use 0 for set-as-wallpaper and 1 for
        // share.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Runs the work the click queued on the main looper, so any activity it starts is recorded
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Copies the stream in 8192-byte chunks until read returns -1, then closes it. Used for
     * assets, provider streams, saved files and the shadowed wallpaper stream.
     */
    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Expected bytes: the asset file the gallery shows, read from GalleryTest.PHOTO_DIR.
     */
    private byte[] asset(String name) throws IOException {
        return read(app.getAssets().open(GalleryTest.PHOTO_DIR + name));
    }

    private static Intent chosen(Activity activity, String action) {
        // Each call consumes one recorded started activity, so calls must follow the order in
        // which the actions ran.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real request in EXTRA_INTENT; its action is checked, and it is
        // returned for further checks.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    /**
     * Checks the intent and then the provider: the same MIME type, identical bytes, and a row
     * whose DISPLAY_NAME and DATA are the bare asset name and whose SIZE is the asset's length.
     */
    private void assertSharedPhoto(Intent send, String name) throws IOException {
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PROVIDER + GalleryTest.PHOTO_DIR + name, stream.toString());

        ContentResolver resolver = app.getContentResolver();
        assertEquals("image/jpeg", resolver.getType(stream));
        assertArrayEquals(asset(name), read(resolver.openInputStream(stream)));
        // try-with-resources closes the cursor even if an assertion inside fails.
        try (Cursor row = resolver.query(stream, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(name, row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
            assertEquals(asset(name).length, row.getLong(row.getColumnIndex(MediaStore.MediaColumns.SIZE)));
            assertEquals(name, row.getString(row.getColumnIndex(MediaStore.MediaColumns.DATA)));
        }
    }

    @Test
    public void shareFromTheGridAndTheViewerHandsOverTheProvidersPhoto() throws IOException {
        Gallery100992 grid = grid();
        // Thumbnail 1 is expected to be photo_2.jpg; assets map to zero-based positions in name
        // order.
        contextMenuOnThumbnail(grid, 1, 1);
        assertSharedPhoto(chosen(grid, Intent.ACTION_SEND), "photo_2.jpg");

        // Viewer page 3 shows photo_4.jpg, following the same zero-based mapping.
        Gallery100992_Content viewer = ViewerTest.open(3).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
        assertSharedPhoto(chosen(viewer, Intent.ACTION_SEND), "photo_4.jpg");

        // The photo's long-press shows the same menu as the grid, so item 1 shares the current
        // page again.
        assertTrue(ViewerTest.page(viewer, 3).findViewById(R.id.photo).performLongClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertSharedPhoto(chosen(viewer, Intent.ACTION_SEND), "photo_4.jpg");
    }

    @Test
    public void theProviderReportsAMissingPhoto() {
        // Name that has no asset; the provider must throw FileNotFoundException with
        // unable_to_open_file formatted with this URI.
        Uri missing = Uri.parse(PROVIDER + GalleryTest.PHOTO_DIR + "missing.jpg");
        try {
            app.getContentResolver().openInputStream(missing);
            // Reached only if no exception was thrown.
            fail();
        } catch (FileNotFoundException e) {
            assertEquals(app.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }

    /**
     * The media store of a device where the app may still name a row's file, as it may with
     * targetSdk 28; Robolectric's own fake refuses that.
     */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Each insert's values, kept in order so the last row belongs to the latest copy.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Query, type, delete and update do nothing; the tests only read what insert stored.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Ids count from 1, so after n inserts the newest row's URI ends in /n.
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Set only by setAsWallpaperCopiesThePhotoAndOffersIt; assertWallpaperOffered reads it and
     * needs that setup first.
     */
    private MediaStoreRows mediaStore;

    private void assertWallpaperOffered(Activity activity, String savedName, String assetName) throws IOException {
        Intent attach = chosen(activity, Intent.ACTION_ATTACH_DATA);
        assertEquals("image/*", attach.getType());
        File saved = new File(wallpaperDir, savedName);
        // For example, the third offer in a test expects EXTERNAL_CONTENT_URI with id 3.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaStore.rows.size()), attach.getData());
        assertEquals(saved.getAbsolutePath(), mediaStore.rows.get(mediaStore.rows.size() - 1).getAsString(MediaStore.MediaColumns.DATA));
        assertArrayEquals(asset(assetName), read(new FileInputStream(saved)));
    }

    @Test
    public void setAsWallpaperCopiesThePhotoAndOffersIt() throws IOException {
        // Registering the fake under MediaStore.AUTHORITY sends the app's inserts here; granting
        // the permission skips the request flow.
        mediaStore = Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery100992 grid = grid();
        contextMenuOnThumbnail(grid, 0, 0);
        // Expected copy names go wallpaper.jpg, then wallpaper1.jpg, then wallpaper2.jpg, so each
        // copy in the test gets a new file.
        assertWallpaperOffered(grid, "wallpaper.jpg", "photo_1.jpg");

        // Page 2 is photo_3.jpg, which both later offers copy.
        Gallery100992_Content viewer = ViewerTest.open(2).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        assertWallpaperOffered(viewer, "wallpaper1.jpg", "photo_3.jpg");

        assertTrue(ViewerTest.page(viewer, 2).findViewById(R.id.photo).performLongClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertWallpaperOffered(viewer, "wallpaper2.jpg", "photo_3.jpg");
    }

    /**
     * Takes the wallpaper in place of Robolectric's own shadow, which can't load at SDK 35.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperStore {
        /**
         * Bytes last passed to setStream; static so the test reads them without a WallpaperManager
         * instance.
         */
        static byte[] wallpaper;

        /**
         * Replaces WallpaperManager.setStream and keeps the whole stream.
         */
        @Implementation
        protected void setStream(InputStream data) throws IOException {
            wallpaper = read(data);
        }
    }

    @Test
    @Config(shadows = WallpaperStore.class)
    public void whereNoAppTakesThePhotoTheSystemChooserOrTheWallpaperManagerDoes() throws IOException {
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checks on, starting an intent nothing resolves throws, so the app's
        // fallback depends on the ResolveInfos registered below.
        shadowOf(app).checkActivities(true);
        Gallery100992 grid = grid();
        ResolveInfo wallpaperPicker = new ResolveInfo();
        wallpaperPicker.activityInfo = new ActivityInfo();
        wallpaperPicker.activityInfo.packageName = "picker";
        wallpaperPicker.activityInfo.name = "Picker";
        // A resolvable ACTION_SET_WALLPAPER picker is expected to be started directly, with no
        // chooser.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), wallpaperPicker);
        contextMenuOnThumbnail(grid, 0, 0);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());

        // With the picker removed, the viewer is expected to hand photo_2.jpg (page 1) to
        // WallpaperManager.setStream.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), "picker");
        Gallery100992_Content viewer = ViewerTest.open(1).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        assertArrayEquals(asset("photo_2.jpg"), WallpaperStore.wallpaper);
        // The first WALLPAPER_CHANGED broadcast must show the success toast; the second must show
        // none, so the count stays 1.
        viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(viewer.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
        viewer.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void whereTheUserMayNotSetTheWallpaperNeitherScreenOffersIt() {
        // Sets DISALLOW_SET_WALLPAPER for the current user before any screen starts.
        shadowOf((UserManager) app.getSystemService(Application.USER_SERVICE))
                .setUserRestriction(Process.myUserHandle(), UserManager.DISALLOW_SET_WALLPAPER, true);
        Gallery100992 grid = grid();
        assertTrue(((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(0).performLongClick());
        // Only one entry is left in the long-press menu: share.
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());

        Gallery100992_Content viewer = ViewerTest.open(0).get();
        assertNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
        // Captions is still present, showing the menu was built and only set-as-wallpaper was
        // dropped.
        assertTrue(shadowOf(viewer).getOptionsMenu().findItem(R.id.captions) != null);
    }

    @Test
    public void withoutPermissionTheAppAsksAndADenialDoesNothing() {
        // No permission is granted here, so set-as-wallpaper must request WRITE_EXTERNAL_STORAGE
        // with request code 2.
        Gallery100992 grid = grid();
        contextMenuOnThumbnail(grid, 0, 0);
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started ACTION_REQUEST_PERMISSIONS
        // intent, which this consumes.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(grid).getNextStartedActivity().getAction());
        grid.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});

        // With a rationale required, the viewer must show a support AlertDialog and request
        // nothing until its positive button is clicked.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        Gallery100992_Content viewer = ViewerTest.open(0).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted, which makes the request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(viewer).getNextStartedActivity().getAction());
        viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});

        // After both denials nothing else was started and no copy was written.
        assertNull(shadowOf(grid).getNextStartedActivity());
        assertNull(shadowOf(viewer).getNextStartedActivity());
        assertFalse(new File(wallpaperDir, "wallpaper.jpg").exists());
    }
}
