/*
 * Runnable that starts an activity with the given context and intent when run, so the start can be
 * posted or scheduled instead of made at once.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {

    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }

}
