/*
 * LinearLayout panel that docks to the bottom of a RelativeLayout parent and slides up to show, or
 * slides down with a fade to hide. setPanelShown compares the request with the shown flag, which
 * starts false, and acts only on a change. A hide plays the slide and fade and sets the view GONE
 * in hideListener once the slide ends. Animation length comes from a styled attribute, 300 ms by
 * default.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int duration = 300;
    private boolean shown = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // Index 0 is the first attribute of R.styleable.SlidingPanel; the current field value is
        // the default.
        this.duration = a.getInt(0, this.duration);
        a.recycle();
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setPanelShown(boolean shown, boolean animate) {
        // Asking for the current state does nothing, so repeated calls do not restart an
        // animation.
        if (shown != this.shown) {
            Rect panelBounds = new Rect();
            // False when no part of the panel is on screen; a hide then skips the animation and
            // goes straight to GONE.
            boolean arePanelInBounds = getLocalVisibleRect(panelBounds);

            TranslateAnimation slide = null;
            // true shares one interpolator, so the one set below applies to both slide and fade.
            AnimationSet set = new AnimationSet(true);
            this.shown = shown;
            if (this.shown) {
                // Replaces the layout params with RelativeLayout ones, so the parent must be a
                // RelativeLayout.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(lp);
                setVisibility(View.VISIBLE);

                // make sure the panel is below the bottom of the screen before sliding it up
                if (animate) {
                    // Starts one panel height below its place; for a panel never laid out
                    // getHeight is 0 and nothing visibly slides.
                    slide = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0.0f);
                }
            } else {
                if (animate && arePanelInBounds) {
                    slide = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
                    slide.setAnimationListener(hideListener);
                    set.addAnimation(fadeAnimation);
                } else {
                    setVisibility(View.GONE);
                }
            }

            if (animate && (slide != null)) {
                set.addAnimation(slide);

                // Sets the duration of every child, overriding the fade's own: with 300 ms both
                // run for 300 ms.
                set.setDuration(this.duration);
                set.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(set);
            }
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override public final void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }
        @Override public final void onAnimationRepeat(Animation animation) {}
        @Override public final void onAnimationStart(Animation animation) {}
    };

    static class SavedState extends View.BaseSavedState {
        int value;

        private SavedState(Parcel in) {
            super(in);
            this.value = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.value);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState> () {
            @Override
            public final SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
