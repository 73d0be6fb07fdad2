/*
 * ImageView that reads a colour state list from its styled attributes and applies it as a SRC_IN
 * colour filter, picking the colour for the current drawable state. loadTint runs from each
 * constructor, and drawableStateChanged reapplies the tint when the list is stateful, so states
 * such as pressed or selected change the colour.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView supporting color tint via styled attributes.
 */
public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    /**
     * SRC_IN keeps the drawable's alpha and replaces its colours with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTint(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        if (tintList != null) {
            // Falls back to 0, fully transparent, when no state in the list matches.
            int color = tintList.getColorForState(getDrawableState(), 0);
            setColorFilter(color, tintMode);
        }
    }

    private void loadTint(Context context, AttributeSet attrs, int defStyle) {
        try {
            if (context == null) return;
            TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
                    R.styleable.TintableImageView, defStyle, 0);
            // Index 0 is the first attribute of R.styleable.TintableImageView; 0 means it is not a
            // resource reference.
            int tintRes = a.getResourceId(0, 0);
            if (tintRes != 0) {
                // if the tint is a resource reference, resolve it through the support library
                tintList = AppCompatResources.getColorStateList(context, tintRes);
            } else {
                tintList = a.getColorStateList(0);
            }
            a.recycle();
            // Applies the colour for the state the view has at construction.
            applyTint();
        } catch (Resources.NotFoundException e) {
            // Ignore the color resource
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (tintList != null) {
            // If tint is stateful, re-apply it on state change.
            if (tintList.isStateful()) {
                applyTint();
            }
        }
    }

}
