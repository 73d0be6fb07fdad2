/*
 * Starts the app's screens and shows its about dialog for any activity. start hands each launch to
 * runOnUiThread, which runs it at once on the UI thread and posts it otherwise. startHome goes
 * through start.
 */
package com.mivorio.dev337735.app660536;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;

final class ActivityStarter {

    static void start(Activity activity, Intent intent) {
        activity.runOnUiThread(new StartActivityRunnable(activity, intent));
    }

    /**
     * Brings the first screen of R.array.activity_000_classes to the front, closing the screens
     * above it.
     */
    static boolean startHome(Activity activity) {
        String[] classes = activity.getResources().getStringArray(R.array.activity_000_classes);
        Intent intent = new Intent();
        // Entries are class names relative to the package, so an entry X names <package>.X.
        intent.setClassName(activity, activity.getPackageName() + "." + classes[0]);
        // With SINGLE_TOP the existing home instance gets the intent through onNewIntent instead
        // of being re-created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(activity, intent);
        return true;
    }

    /**
     * Shows the app's name and version.
     */
    static boolean startAbout(Activity activity) {
        String version;
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info the message becomes the name followed by a space.
            version = "";
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.app_name) + " " + version)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
        return true;
    }
}
