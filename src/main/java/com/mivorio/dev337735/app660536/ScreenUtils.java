package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.util.DisplayMetrics;

final class ScreenUtils {

    /**
     * The screen's width in portrait, the width that the grid's columns are planned for.
     */
    static int getReferenceWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * True when the screen is wider than the reference width, as in landscape.
     */
    static boolean shouldAdaptColumns(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels > getReferenceWidth(context);
    }
}
