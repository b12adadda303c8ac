package com.example.coollearning.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The application named in the manifest: sets up the router before the first screen navigates.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
    }
}
