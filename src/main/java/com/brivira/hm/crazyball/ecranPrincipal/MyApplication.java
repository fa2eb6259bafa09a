package com.brivira.hm.crazyball.ecranPrincipal;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the classes that have none of their own.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        MyApplication.context = getApplicationContext();
    }

    public static Context getAppContext() {
        return MyApplication.context;
    }
}
