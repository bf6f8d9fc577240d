package com.ixvilor.wanxin;

import android.app.Application;

/**
 * The Application; the static clients read it through getInstance() when they are first loaded.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
