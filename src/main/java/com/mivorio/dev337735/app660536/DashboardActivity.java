/*
 * Base for dashboard screens that subclasses configure through two hooks, one hiding the action
 * bar and one enabling content ads. On creation it either hides the bar or finds this class's
 * position in the list from getActivityClasses, then sets up ads if wanted and notifies the ad
 * manager. The options menu adds an always-visible share action that launches a share intent. Any
 * other item goes to the navigation helper first, then to the default handling.
 */
package com.mivorio.dev337735.app660536;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioActivity {
    protected abstract boolean shouldHideActionBar();
    protected abstract boolean shouldShowAds();

    private ImageView headerImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Position of this class in the dashboard list; stays -1 when the bar is hidden or no entry
     * matches.
     */
    int dashboardIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldHideActionBar()) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (dashboardIndex == -1) {
            String[] dashboardActivities = getActivityClasses();
            String className = getClass().getName();
            String packageName = getPackageName() + ".";
            for (int i = 0, length = dashboardActivities.length; i < length; i++) {
                // Entries are names relative to the package: in package a.b, entry X matches class
                // a.b.X. The first match wins.
                if (className.equals(packageName + dashboardActivities[i])) {
                    dashboardIndex = i;
                    break;
                }
            }
        }

        if (shouldShowAds()) {
            // findViewById finds the ad container only if a content view holding it is already set
            // at this point.
            AdManager.setupAds(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
        }

        AdManager.onActivityCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Attempt to add the share action
        MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (headerImage != null) {
            headerImage.setImageDrawable(null);
            headerImage.setBackgroundDrawable(null);
            headerImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                Intent sendIntent = DeviceUtils.createShareIntent(this);
                startActivity(sendIntent);
                return true;
            default:
                // Returns true when either the navigation helper or the superclass consumes the
                // item, false otherwise.
                if (NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item)) {
                    return true;
                }

                return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
