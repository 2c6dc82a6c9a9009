package com.norsafen.yihuwanying;

import android.app.Application;
import android.content.Context;

import com.zenviren.network.share.Share;

/**
 * The Application: the global set-up the code assumes (stored settings, the app context).
 */
public class App extends Application {
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Share.init(this);
    }
}
