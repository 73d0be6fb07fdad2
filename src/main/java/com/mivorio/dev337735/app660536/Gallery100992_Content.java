/*
 * Shows a fixed set of bundled asset photos in a swipeable pager and lets the user toggle
 * captions, share the current photo or set it as wallpaper. Each page is a fragment built from
 * three parallel string arrays holding file names, titles and captions. The caption flag lives on
 * the activity and is saved in the instance-state bundle. It is pushed into fragments on page
 * selection, on scrolling and from the menu toggle, which reaches off-screen pages through weak
 * references the adapter keeps. Setting a wallpaper passes the storage permission check, copies
 * the asset into the public Pictures folder, finds or inserts its MediaStore row and offers that
 * URI to an "attach data" chooser, falling back to writing the asset straight to WallpaperManager.
 * A receiver registered in onCreate and unregistered in onDestroy confirms such direct writes with
 * a toast.
 */
package com.mivorio.dev337735.app660536;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery100992_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Created with the activity but only registered in onCreate; this same instance must be passed
     * to unregisterReceiver in onDestroy.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    PhotoViewPager photoPager;
    PhotoPagerAdapter pagerAdapter;
    /**
     * Set just before a direct WallpaperManager.setStream call and cleared on IOException or when
     * the wallpaper-changed broadcast arrives, so the success toast only follows the direct path.
     */
    private boolean wallpaperPending = false;
    /**
     * Static, so one helper is shared by every instance of this activity; isAdEnabled asks it
     * whether ads are shown.
     */
    private static MivorioActivity.AdHelper adHelper = new MivorioActivity.AdHelper();
    int currentPosition = -1;

    /**
     * When true, onCreate jumps to the page named by the launching intent's "index_position"
     * extra.
     */
    private boolean restorePosition = true;

    /**
     * Evaluated once when the activity object is built; when false, the wallpaper menu and context
     * entries are left out and setWallpaperFromAsset does nothing.
     */
    private boolean canSetWallpaper = !DeviceUtils.isWallpaperDisabled();
    private boolean canShare        = true;

    /**
     * Also decides whether the captions menu item exists at all; captionsVisible starts from it
     * and is overwritten in onCreate.
     */
    private boolean captionsEnabledByDefault = true;
    private boolean captionsVisible = captionsEnabledByDefault;

    /**
     * Assigned in onCreate and handed to each fragment that getItem creates, so it is null until
     * onCreate has run.
     */
    private ImageCache imageCache = null;

    /**
     * Out-of-range indexes are ignored, so callers may pass position + 1 on the last page. On a
     * FragmentStatePagerAdapter, instantiateItem returns the live fragment for that position or
     * builds one through getItem, and this adapter's override also records it in fragmentRefs.
     */
    private void setFragmentCaptions(int itemIndex, boolean captionsVisible, boolean animate) {
        if (itemIndex >= 0 && itemIndex < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment)pagerAdapter.instantiateItem(photoPager, itemIndex);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, animate);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The pager's activeView is reset on every page change, and the newly selected page gets
        // the current caption state without animation.
        photoPager.activeView = null;
        setFragmentCaptions(position, this.captionsVisible, false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offsetPixels) {
        // While scrolling, the pages at position and position + 1 can both be on screen, so both get
        // the current caption state. On the last page, position + 1 is dropped by the bounds check.
        setFragmentCaptions(position, this.captionsVisible, false);
        setFragmentCaptions(position + 1, this.captionsVisible, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    /**
     * FragmentStatePagerAdapter creates pages on demand and saves and destroys their state as they
     * leave the window. fragmentRefs maps each position to a weak reference of the fragment last
     * instantiated there, so the caption toggle can update pages without keeping them alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the reference is cleared; the map entry stays, so a later lookup for this
            // position returns a reference whose get() is null.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> ref = this.fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public int getCount() {
            // The page count is the file-name array's length; getItem indexes the title and
            // caption arrays with the same position, so each must be at least this long or getItem
            // throws ArrayIndexOutOfBoundsException.
            return getResources().getStringArray(R.array.Gallery100992_photo_files).length;
        }

        @Override
        public Fragment getItem(int position) {
            PhotoViewerFragment f = null;
            Resources res = getResources();
            if (res != null) {
                String[] fileNames = res.getStringArray(R.array.Gallery100992_photo_files);
                String[] titles    = res.getStringArray(R.array.Gallery100992_photo_titles);
                String[] captions  = res.getStringArray(R.array.Gallery100992_photo_captions);
                if (fileNames != null && titles != null && captions != null) {
                    // Built the same way as in getPhotoAssetPath, so the folder prefix must be
                    // changed in both places together.
                    String asset = "Gallery100992/gallery_660536_337735_100992/" + fileNames[position];
                    // The fragment gets the caption flag as it is at creation time; later changes
                    // reach it through setFragmentCaptions or the toggle loop in
                    // onOptionsItemSelected.
                    f = PhotoViewerFragment.newInstance(
                            asset,
                            titles[position],
                            captions[position],
                            captionsVisible,
                            imageCache);
                }
            }
            // Null is returned when the resources or arrays are unavailable.
            return f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            if (fragment != null) {
                PhotoViewerFragment piece = (PhotoViewerFragment)fragment;
                // Any older reference for this position is cleared and replaced, so the map holds
                // at most one reference per position, pointing at the fragment most recently
                // returned for it.
                WeakReference<Fragment> ref = this.fragmentRefs.get(position);
                if (ref != null) {
                    ref.clear();
                }
                this.fragmentRefs.put(position, new WeakReference<>(piece));
            }
            return fragment;
        }
    }

    private Uri copyPhotoToGallery(int position, boolean isWallpaper) {
        File file = null;
        File dest = null;

        String asset = getPhotoAssetPath(position);

        if (asset != "") {
            Uri uri = Uri.parse(asset);
            if (uri != null) {
                String fileName = uri.getLastPathSegment();
                // The suffix keeps the dot, so "photo.png" gives ".png".
                String suffix   = fileName.substring(fileName.lastIndexOf("."));
                if (isWallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        suffix = ".jpg";
                        fileName = "wallpaper";
                    }
                    else {
                        suffix   = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                }
                else {
                    if (fileName == null || "".equals(fileName)) {
                        suffix = ".jpg";
                        fileName = "image";
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // On API 8 and later the platform supplies the public Pictures directory;
                    // older versions build the same location from the storage root.
                    dest = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Wood Wallpaper");
                }
                else {
                    dest = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Wood Wallpaper");
                }
                // The mkdirs result is ignored. If the folder cannot be created, opening the
                // output file throws, and that exception is logged and told to the user below.
                if (!dest.exists()) {
                    dest.mkdirs();
                }
                String path = dest.getAbsolutePath();
                if (path != null) {
                    path = Gallery100992_Content.uniqueFileUri(path, fileName, suffix);
                }
                Uri destUri = null;
                if (path != null) {
                    destUri = Uri.parse(path);
                    if (destUri != null) {
                        file = new File(destUri.getPath());
                    }
                }
                if (file != null) {
                    try {
                        // The copy reads through an asset file descriptor; an IOException from
                        // opening or copying is caught here and reported with a toast.
                        copyAssetToFile(getResources().getAssets().openFd(asset), file);
                        // Asks the media scanner to index the new file so gallery apps and
                        // MediaStore queries can see it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
                // The URI is returned whether or not the copy succeeded; setWallpaperFromAsset
                // checks file.exists before inserting a row.
                return destUri;
            }
        }
        return null;
    }

    private static String uniqueFileUri(String directory, String base, String suffix) {
        String fileName = base + suffix;
        File file = new File(directory, fileName);
        int index = 0;
        while (file.exists()) {
            index++;
            fileName = base + index + suffix;
            file = new File(directory, fileName);
        }
        return "file://" + directory + File.separator + fileName;
    }

    /**
     * Streams the asset through an 8 KB buffer into destination, overwriting any existing file.
     * Errors are printed and rethrown to the caller, and the streams are closed in finally, where
     * closing the buffered output also writes out its last bytes.
     */
    private static void copyAssetToFile(AssetFileDescriptor af, File destination) throws IOException {
        int bytesRead;
        byte[] buffer = new byte[8192];
        BufferedInputStream input = null;
        BufferedOutputStream output = null;

        try {
            input = new BufferedInputStream(af.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(destination));

            // read returns -1 at end of stream, and only bytesRead bytes of each buffer are
            // written, since the last read is usually partial.
            while ((bytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Returns a chooser wrapping an ACTION_SEND intent whose stream is a content URI made of the
     * app's provider authority followed by the full asset path. Null comes back when sharing is
     * off or the position has no asset. The MIME type is always image/jpeg whatever the file's
     * extension.
     */
    private Intent createShareIntent(int position) {
        Intent  shareIntent = null;
        boolean isReady = false;

        if (canShare) {
            isReady = true;
        }
        if (isReady) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");

            isReady = false;

            String resourceName = getPhotoAssetPath(position);
            if (resourceName != "") {
                String contentUri = "content://com.mivorio.dev337735.app660536.provider.FileAssetProvider/" + resourceName;
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(contentUri));
                isReady = true;
            }

            if (!isReady) {
                shareIntent = null;
            }
        }
        if (shareIntent != null) {
            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
        }

        return shareIntent;
    }

    /**
     * Returns "" for out-of-range indexes, and callers test for that value before using the path.
     */
    private String getPhotoAssetPath(int index) {
        String path = "";

        String[] stringArray = getResources().getStringArray(R.array.Gallery100992_photo_files);
        if (index >= 0 && index < stringArray.length && stringArray[index] != "") {
            path = "Gallery100992/gallery_660536_337735_100992/" + stringArray[index];
        }
        return path;
    }

    /**
     * On API 9 and later, or when WallpaperHelper.prefersChooser() is true, copies the photo to
     * the gallery, finds its MediaStore row by file path or inserts one, and offers the content
     * URI to apps handling ACTION_ATTACH_DATA. If no app handles it, it opens the wallpaper
     * chooser when one exists, or else writes the asset directly with WallpaperManager. Otherwise
     * it writes directly at once.
     */
    private void setWallpaperFromAsset(int position) {
        WallpaperManager wpm = null;
        InputStream stream = null;

        if (canSetWallpaper) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
                if (canSetWallpaper) {
                    String resourceName = getPhotoAssetPath(position);
                    if (resourceName != "") {
                        Uri uri = copyPhotoToGallery(position, canSetWallpaper);
                        File file = new File(uri.getPath());
                        Uri uriToSet = null;
                        String path = file.getAbsolutePath();
                        // Matches rows whose DATA column equals the copied file's absolute path;
                        // the first match's _ID is appended to the external images URI.
                        String where = MediaStore.Images.Media.DATA + "=? ";
                        String[] selectionArgs = new String[] { path };
                        Cursor cursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] { MediaStore.Images.Media._ID },
                                where,
                                selectionArgs,
                                null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                            int id = cursor.getInt(idIndex);
                            Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            uriToSet = Uri.withAppendedPath(mediaUri, String.valueOf(id));
                        } else {
                            // If the scanner has not indexed the file yet, a row holding just its
                            // path is inserted so a content URI is still available.
                            if (file.exists()) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, path);
                                uriToSet = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (uriToSet != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            String mimeType = "image/*";
                            intent.setDataAndType(uriToSet, mimeType);
                            // The MIME type is sent both as the intent's type and as a "mimeType"
                            // extra.
                            intent.putExtra("mimeType", mimeType);
                            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                if (WallpaperHelper.hasWallpaperChooser()) {
                                    WallpaperHelper.openWallpaperChooser(this);
                                } else {
                                    try {
                                        if (resourceName != "") {
                                            try {
                                                // Set before setStream so the wallpaper-changed
                                                // broadcast that follows is taken as this activity's
                                                // request and toasted.
                                                this.wallpaperPending = true;
                                                stream = getResources().getAssets().open(resourceName);
                                                wpm = WallpaperManager.getInstance(this);
                                                wpm.setStream(stream);
                                                stream.close();
                                            } catch (IOException ioEx) {
                                                this.wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException nullEx) {
                                        // A NullPointerException while setting the wallpaper is ignored
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Same direct write as the fallback above, taken on older versions when no chooser
                // is preferred.
                String asset = getPhotoAssetPath(position);
                if (asset != "") {
                    try {
                        this.wallpaperPending = true;
                        stream = getResources().getAssets().open(asset);
                        wpm = WallpaperManager.getInstance(this);
                        wpm.setStream(stream);
                        stream.close();
                    } catch (IOException e) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Always 2 here, matching case 2 in onRequestPermissionsResult.
     */
    private int permissionRequestCode;

    /**
     * Sets the wallpaper at once when WRITE_EXTERNAL_STORAGE is already held. Otherwise it
     * requests the permission, first showing an explanation dialog when the system says a
     * rationale is due. The answer arrives in onRequestPermissionsResult, which then uses the page
     * that is current at that moment.
     */
    private void checkStoragePermissionThenSet() {
        permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Only OK sends the request; Cancel matches no case and does nothing.
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery100992_Content.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                break;
                        }
                    }

                };
                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, listener)
                        .setNegativeButton(android.R.string.cancel, listener)
                        .create()
                        .show();
            } else {
                // Request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        } else {
            // Permission has already been granted
            setWallpaperFromAsset(photoPager.getCurrentItem());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // An empty grantResults, as when the request is interrupted, counts as a denial
                // and nothing happens.
                if (grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromAsset(photoPager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        // Restore the caption state
        if (savedInstanceState != null) {
            // Restores the flag under the key "CaptionState", defaulting to visible;
            // onRestoreInstanceState reads the same key again.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        else {
            captionsVisible = captionsEnabledByDefault;
        }

        // Must be set before the adapter is attached, because getItem passes this cache into each
        // new fragment.
        this.imageCache = ImageCache.getInstance(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        photoPager = (PhotoViewPager)findViewById(R.id.pager);

        // 20dp margin between pages
        photoPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));

        photoPager.setAdapter(pagerAdapter);
        // With this activity as listener, captions stay in sync as pages are selected or scrolled.
        photoPager.setOnPageChangeListener(this);

        if (this.restorePosition) {
            Bundle extras = getIntent().getExtras();
            int selectedIndex = -1;
            if (extras != null) {
                // -1 means no page was requested and the pager stays on page 0; ViewPager clamps
                // any other index to the valid page range.
                selectedIndex = extras.getInt("index_position", -1);
            }
            // Check if a specific item has been selected
            if (selectedIndex != -1) {
                photoPager.setCurrentItem(selectedIndex, false);
            }
        }

        // Set up the ad view
        LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdManager.setupAds(this, contentAdLayout, AdSettings.Placement.CONTENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Runs after onCreate and reads the same value again before the base class restores
            // view state.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected boolean isPhotoListEnabled() {
        return true;
    }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isAdEnabled() {
        return adHelper.shouldShowAd(this, "none");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // The captions item is dropped when captions are off by default, and the wallpaper
            // item when wallpaper setting is unavailable.
            if (!captionsEnabledByDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (canShare) {
            // Share is added in code rather than from the menu resource and always shown as an
            // action in the app bar.
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.captions:
                {
                    // The flag is flipped, the current page is animated, and then every position's
                    // weak reference is checked so other live fragments update without animation.
                    // Positions whose fragment was destroyed or collected are skipped; they
                    // receive the flag when getItem or setFragmentCaptions creates them again.
                    captionsVisible = !captionsVisible;
                    int currentItem = photoPager.getCurrentItem();
                    setFragmentCaptions(currentItem, captionsVisible, true);
                    for (int n = 0; n < pagerAdapter.getCount(); n++) {
                        WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(n);
                        PhotoViewerFragment fragment = (PhotoViewerFragment)(ref != null ? ref.get() : null);
                        if (n != currentItem) {
                            if (fragment != null) {
                                fragment.setCaptionsVisible(captionsVisible, false);
                            }
                        }
                    }
                    handled = true;
                }
                break;
            case R.id.set_as_wallpaper:
                checkStoragePermissionThenSet();
                handled = true;
                break;
            case R.id.share:
                // Shares the page currently shown in the pager.
                startActivity(createShareIntent(photoPager.getCurrentItem()));
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Both entries use item ID 0, so onContextItemSelected dispatches on the group ID: Menu.FIRST
     * is wallpaper and 3 is share.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (canSetWallpaper) {
            menu.add(Menu.FIRST, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        // The page shown in the pager is the target for every context action.
        int position = photoPager.getCurrentItem();
        if (position != -1) {
            switch (item.getGroupId()) {
                case Menu.FIRST:
                    if (canSetWallpaper) {
                        checkStoragePermissionThenSet();
                    }
                    handled = true;
                    break;
                // Group 2 is consumed without any action; onCreateContextMenu adds no entry in
                // that group.
                case 2:
                    handled = true;
                    break;
                case 3:
                    if (canShare) {
                        Intent intent = createShareIntent(position);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    handled = true;
                    break;
                default:
                    handled = super.onContextItemSelected(item);
                    break;
            }
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }


    private PhotoImageController imageController = null;

    /**
     * Receives ACTION_WALLPAPER_CHANGED for any wallpaper change but only toasts while
     * wallpaperPending is set, then clears it so one request gives at most one toast.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Gallery100992_Content.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery100992_Content.this.wallpaperPending = false;
            }
        }
    }

}
