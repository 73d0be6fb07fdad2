package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.UserManager;

final class DeviceUtils {

    /**
     * True where the user, or the device's administrator, doesn't let apps set the wallpaper.
     */
    static boolean isWallpaperDisabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        UserManager userManager = (UserManager) MivorioApplication.getAppContext().getSystemService(Context.USER_SERVICE);
        return userManager.hasUserRestriction(UserManager.DISALLOW_SET_WALLPAPER);
    }

    /**
     * A chooser that shares the app itself: its name and its store link.
     */
    static Intent createShareIntent(Context context) {
        String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_app_text, context.getString(R.string.app_name), link));
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }
}
