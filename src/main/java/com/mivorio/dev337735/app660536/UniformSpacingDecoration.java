/*
 * Spaces RecyclerView items evenly: each item gets the spacing on every side and the list is
 * padded by it too, so gaps between items and at the edges are both twice the spacing.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class UniformSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public UniformSpacingDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 2 dp rounded to pixels: density 1.5 gives 3.5, cut to 3; density 2 gives 4.5, cut to 4.
        spacing = (int) (2 * density + 0.5);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Padding is set only when the left padding differs, so later layouts do not set it again.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;

    }

}
