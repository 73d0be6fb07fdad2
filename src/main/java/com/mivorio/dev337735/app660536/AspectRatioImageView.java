/*
 * Measures an image view so its size follows the drawable's aspect ratio, optionally capped by a
 * fraction of a chosen ancestor's size. The constructor reads a flag mask, an ancestor id and two
 * ratios from styled attributes once. onMeasure starts from the spec sizes minus padding, shrinks
 * them to the ancestor limit when one applies, then derives one or both dimensions from the
 * drawable's intrinsic size before passing exact specs to ImageView. With no drawable, no flag
 * set, or a needed intrinsic size that is not positive, the incoming specs pass through unchanged.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    /**
     * Both flags come from the same mask attribute; a value of 3 enables both, and together they
     * make the image fit inside the available box.
     */
    private final boolean adjustWidth;
    private final boolean adjustHeight ;

    /**
     * NO_ID disables the ancestor cap.
     */
    private final int parentViewId;

    /**
     * Fractions of the ancestor's size; both default to 1.0, which also disables the cap.
     */
    private final double widthRatio;
    private final double heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        // The attribute at index 0 is a bit mask: bit value 1 turns on width adjustment and bit
        // value 2 turns on height adjustment.
        adjustWidth = (a.getInt(0, 0) & 1) == 1;
        adjustHeight = (a.getInt(0, 0) & 2) == 2;
        parentViewId = a.getResourceId(1, View.NO_ID);
        widthRatio = a.getFloat(2, 1.0f);
        heightRatio = a.getFloat(3, 1.0f);
        a.recycle();
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        final int verticalPadding = getPaddingTop() + getPaddingBottom();

        // Work in content-box sizes; the padding is added back when the final specs are built.
        double dw = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        double dh = MeasureSpec.getSize(heightMeasureSpec) - verticalPadding;

        // The ancestor lookup runs only with an id set and at least one ratio other than 1.0, so
        // an id with both ratios at 1.0 has no effect.
        if (parentViewId != View.NO_ID && (widthRatio != 1.0 || heightRatio != 1.0)) {
            // Try to find the parentView

            View parent = (View) getParent();
            // Walks up from the direct parent and stops at the first view with the configured id;
            // if none matches, the sizes stay as the spec gave them.
            while (parent != null) {
                final int viewId = parent.getId();
                if (viewId == parentViewId) {
                    final ViewGroup.LayoutParams params = parent.getLayoutParams();
                    if (params != null) {
                        double newWidth = dw;
                        // A fixed positive layout width wins; zero, MATCH_PARENT and WRAP_CONTENT
                        // fall back to the measured width. A 400 px ancestor with ratio 0.5 and 20
                        // px of horizontal padding gives 180.
                        if (params.width > 0) {
                            newWidth = params.width * widthRatio - horizontalPadding;
                        } else {
                            newWidth = parent.getMeasuredWidth() * widthRatio - horizontalPadding;
                        }

                        double newHeight = dh;
                        if (params.height > 0) {
                            newHeight = params.height * heightRatio - verticalPadding;
                        } else {
                            newHeight = parent.getMeasuredHeight() * heightRatio - verticalPadding;
                        }

                        // The ancestor limit only ever shrinks a size: a limit that is not
                        // positive or is larger than the spec size is ignored.
                        if (newHeight > 0 && dh > newHeight) {
                            dh = newHeight;
                        }
                        if (newWidth > 0 && dw > newWidth) {
                            dw = newWidth;
                        }
                    }
                    break;
                } else {
                    parent = (View) parent.getParent();
                }
            }
        }

        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (adjustWidth && adjustHeight) {
                double dwidth = drawable.getIntrinsicWidth();
                double dheight = drawable.getIntrinsicHeight();
                if (dwidth > 0 && dheight > 0) {
                    // Fit inside both bounds: 300x200 available with a 100x100 drawable gives
                    // min(3, 2) = 2, so the content becomes 200x200.
                    double scale = Math.min(Math.abs(dw / dwidth), Math.abs(dh / dheight));

                    dw = dwidth * scale;
                    dh = dheight * scale;

                    // Both specs become EXACTLY with padding added back; adding 0.5 before the
                    // cast rounds positive sizes to the nearest pixel.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) (dw + 0.5) + horizontalPadding, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec((int) (dh + 0.5) + verticalPadding, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (adjustWidth) {
                double dwidth = drawable.getIntrinsicWidth();
                if (dwidth > 0) {
                    double dheight = drawable.getIntrinsicHeight();
                    // Width is kept from the spec, capped by the ancestor, and height follows the
                    // drawable ratio. 200 wide with a 100x50 drawable gives 100 high.
                    dh = (dw * dheight) / dwidth;

                    // The width keeps its original spec mode, while the derived height is forced
                    // to EXACTLY.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) Math.round(dw) + horizontalPadding, widthMode),
                            MeasureSpec.makeMeasureSpec((int) (dh + 0.5) + verticalPadding, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (adjustHeight) {
                double dheight = drawable.getIntrinsicHeight();
                if (dheight > 0) {
                    double dwidth = drawable.getIntrinsicWidth();
                    // Height is kept from the spec, capped by the ancestor, and width follows the
                    // drawable ratio.
                    dw = (dh * dwidth) / dheight;

                    // The derived width is forced to EXACTLY and the height keeps its spec mode;
                    // 100 high with a 100x50 drawable gives 200 wide.
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) (dw + 0.5) + horizontalPadding, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec((int) Math.round(dh) + verticalPadding, heightMode));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            // The original specs pass through here, so any ancestor cap computed above is
            // discarded.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
