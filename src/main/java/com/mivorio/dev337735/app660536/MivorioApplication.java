/*
 * Application class that installs multidex, keeps static resources and context for code without a
 * Context, and creates app singletons at startup.
 */
package com.mivorio.dev337735.app660536;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.squareup.leakcanary.RefWatcher;

public class MivorioApplication extends AirBopApplication {
    private static Resources appResources;
    private static Context appContext;

    private RefWatcher watcher;

    public static Context getAppContext() {
        return appContext;
    }

    public static Resources getAppResources() {
        return appResources;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installed right after the base context attaches, before other code loads classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        watcher = RefWatcher.DISABLED;

        // The static getters return null until these assignments run.
        appResources = getResources();
        appContext = getApplicationContext();

        // Reading the holders creates the singleton instances early
        AppState appState = AppState.Holder.INSTANCE;
        AdManager.init();
        AppServices appServices = AppServices.Holder.INSTANCE;
    }
}
