/*
 * Grid layout manager that recalculates its span count from the attached RecyclerView's width so
 * that column width approaches a reference item width. Attaching stores a weak reference to the
 * view and computes the count at once. If the view has no width yet, a one-shot global layout
 * listener repeats the calculation after layout. Each setSpanCount call also updates the stored
 * column count that later calculations start from.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    /**
     * Last span count applied through setSpanCount; the adaptive search starts from this value.
     */
    protected int columns;
    /**
     * Weak so the manager does not keep the view alive; cleared on detach, after which
     * calculations return the given count unchanged.
     */
    protected WeakReference<RecyclerView> recyclerRef = new WeakReference<RecyclerView>(null);

    public ColumnGridLayoutManager(Context context, int columns) {
        super(context, columns);
    }

    protected final class SpanCountUpdater implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountUpdater(RecyclerView view) {
            recyclerView = view;
        }

        @Override
        public final void onGlobalLayout() {
            // The listener removes itself first so it fires only once; below Jelly Bean only the
            // older removal method exists.
            final RecyclerView view = recyclerView;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // If the width is still zero here, the calculation registers another listener and
            // waits for the next layout.
            layoutManager.setSpanCount(calculateSpanCount(columns));
        }
    }

    protected final int calculateSpanCount(int columns) {
        RecyclerView recyclerView = recyclerRef.get();
        if (recyclerView != null) {
            // A zero width means layout has not happened yet; the current count is returned now
            // and the listener corrects it later.
            if (recyclerView.getWidth() == 0) {
                // The measure is not yet available, so subscribe to measure events
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountUpdater(recyclerView));
            } else {
                Context context = recyclerView.getContext();
                if (ScreenUtils.shouldAdaptColumns(context)) {
                    // Pick the column count whose item width is closest to the reference item width.
                    int recyclerWidth = recyclerView.getWidth();
                    int targetItemWidth = ScreenUtils.getReferenceWidth(context) / columns;
                    int bestColumns = columns;
                    int minDifference = Integer.MAX_VALUE, previousDifference = Integer.MAX_VALUE;
                    // Tries the given count and up to eight more, never fewer. Since the start is
                    // the last applied count, later calls can only keep or raise it. Example:
                    // width 1080, reference 720, 2 columns gives target 360; 2 columns give 540
                    // (difference 180), 3 give 360 (0), 4 give 270 (90), which is worse than
                    // before, so the result is 3.
                    int variance = 9;
                    for (int i = 0; i < variance; i++) {
                        int newColumns = columns + i;
                        int size = recyclerWidth / newColumns;
                        int difference = Math.abs(size - targetItemWidth);
                        if (difference < minDifference) {
                            bestColumns = newColumns;
                            minDifference = difference;
                        } else if (difference > previousDifference) { // Once things start getting worse stop looking
                            break;
                        }

                        previousDifference = difference;
                    }
                    columns = bestColumns;
                }
            }
        }

        return columns;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerRef = new WeakReference<RecyclerView>(view);
        // The reference is set first; otherwise the calculation sees no view and returns the count
        // unchanged.
        setSpanCount(calculateSpanCount(columns));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerRef = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);

        columns = spanCount;
    }

}
