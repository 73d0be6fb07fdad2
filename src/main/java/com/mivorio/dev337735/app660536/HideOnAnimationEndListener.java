/*
 * Animation listener that sets a view to GONE when the animation ends; it holds the view weakly,
 * so a pending animation does not keep the view alive, and it does nothing if the view has been
 * collected.
 */
package com.mivorio.dev337735.app660536;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int visibility;


    public HideOnAnimationEndListener(View view) {
        this.viewRef = new WeakReference<>(view);
        this.visibility = View.GONE;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View v = viewRef.get();
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Nothing to do here
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Nothing to do here
    }

}
