package com.mivorio.dev337735.app660536;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: the subclass sets its layout, and every screen but the first one of
 * R.array.activity_000_classes shows the Up arrow.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract void setContentLayout();

    protected abstract boolean isAdEnabled();

    protected abstract boolean isPhotoListEnabled();

    public abstract String[] getActivityClasses();

    protected void initViews() {
        setContentLayout();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && NavigationHelper.indexOfActivity(this) != 0) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Tells a screen whether to show ads from the given network; "none" means no ads.
     */
    static class AdHelper {
        boolean shouldShowAd(Activity activity, String network) {
            return !"none".equals(network);
        }
    }
}
