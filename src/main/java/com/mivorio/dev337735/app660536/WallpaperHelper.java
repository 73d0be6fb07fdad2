package com.mivorio.dev337735.app660536;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Where no app takes a photo through the Set as chooser, the system's own wallpaper chooser is the
 * fallback.
 */
final class WallpaperHelper {

    /**
     * True when some app takes an image through ACTION_ATTACH_DATA.
     */
    static boolean prefersChooser() {
        Intent attach = new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*");
        return !packageManager().queryIntentActivities(attach, 0).isEmpty();
    }

    static boolean hasWallpaperChooser() {
        return new Intent(Intent.ACTION_SET_WALLPAPER).resolveActivity(packageManager()) != null;
    }

    static void openWallpaperChooser(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static PackageManager packageManager() {
        return MivorioApplication.getAppContext().getPackageManager();
    }
}
