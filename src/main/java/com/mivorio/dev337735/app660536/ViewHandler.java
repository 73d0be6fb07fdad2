/*
 * Declares the abstract contract for handlers of a single view or of one child of a group, with a
 * priority.
 */
package com.mivorio.dev337735.app660536;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHandler {
    protected abstract boolean canHandle();

    protected abstract boolean handleView(Activity activity, View view);

    public abstract boolean handleGroup(Activity activity, ViewGroup parent, int position);

    protected abstract int getPriority();
}
