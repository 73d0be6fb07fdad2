/*
 * Helpers for activities: one finds the calling activity's position in the
 * R.array.activity_000_classes list, the other routes the home and about menu items to
 * ActivityStarter.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {

    static int indexOfActivity(Context context) {
        int position = -1;
        String[] classNames = context.getResources().getStringArray(R.array.activity_000_classes);
        String className = context.getClass().getName();
        String prefix = context.getPackageName() + ".";
        for (int i=0, len=classNames.length; i<len; ++i) {
            // Entries are names relative to the package name: with package com.example and entry
            // Main, only com.example.Main matches; the first match wins, and -1 means none.
            if (className.equals(prefix + classNames[i])) {
                position = i;
                break;
            }
        }
        return position;
    }

    static boolean handleMenuItem(AppCompatActivity context, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return ActivityStarter.startHome(context);

            case R.id.about:
                return ActivityStarter.startAbout(context);
        }
        // Any other id returns false, leaving the item for other handling.
        return false;
    }

}
