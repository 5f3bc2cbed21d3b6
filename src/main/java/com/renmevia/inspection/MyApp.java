package com.renmevia.inspection;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口
 */
public class MyApp extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
