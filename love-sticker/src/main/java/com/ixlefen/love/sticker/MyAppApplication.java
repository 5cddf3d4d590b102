package com.ixlefen.love.sticker;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context for code that has none at hand.
 */
public class MyAppApplication extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
