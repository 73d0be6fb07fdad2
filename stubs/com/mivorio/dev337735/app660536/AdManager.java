/*
 * Stand-in for the ad service, which is not available here. Ads are off: the ad container is
 * hidden, and there is no network to tell of start-up or of new screens.
 */
package com.mivorio.dev337735.app660536;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

final class AdManager {

    static void init() {
    }

    static void onActivityCreated() {
    }

    static void setupAds(Activity activity, LinearLayout adLayout, AdSettings.Placement placement) {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }
}
