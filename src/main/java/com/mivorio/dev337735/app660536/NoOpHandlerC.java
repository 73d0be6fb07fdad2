/*
 * A ViewHandler that declines everything: canHandle, handleView and handleGroup return false
 * without using their arguments, and getPriority returns 0.
 */
package com.mivorio.dev337735.app660536;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHandlerC extends ViewHandler {

    @Override
    protected final boolean canHandle() {
        return false;
    }

    @Override
    protected final boolean handleView(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean handleGroup(Activity activity, ViewGroup parent, int position) {
        return false;
    }

    @Override
    protected final int getPriority() {
        return 0;
    }

}
