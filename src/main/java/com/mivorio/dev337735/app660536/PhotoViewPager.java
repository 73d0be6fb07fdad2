/*
 * Tracks which photo view was last shown while showing or hiding page views.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The viewer's pager. activeView is the photo that was last shown through setImageShown.
 */
public class PhotoViewPager extends ViewPager {
    ImageView activeView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageShown(ImageView view, boolean shown) {
        // INVISIBLE keeps the hidden view's space in the layout.
        view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        if (shown) {
            activeView = view;
        } else if (activeView == view) {
            activeView = null;
        }
    }
}
