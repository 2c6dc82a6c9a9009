/*
 * Static holder for the app's stored settings. init must run first: it opens the private
 * share_data preferences file and has Favor build a ShareData implementation over it. After that,
 * get returns that one object and clear empties the whole file.
 */
package com.zenviren.network.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.cocosw.favor.FavorAdapter;

/**
 * The app's stored settings: ShareData over the app's SharedPreferences, set up once by the
 * Application with {@link #init(Context)}.
 */
public class Share {
    private static final String NAME = "share_data";
    private static SharedPreferences preferences;
    private static ShareData data;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        data = new FavorAdapter.Builder(preferences).build().create(ShareData.class);
    }

    /**
     * Returns null until init has run.
     */
    public static ShareData get() {
        return data;
    }

    public static void clear() {
        // commit writes synchronously, so the file is already empty when this returns, and every
        // key read through ShareData is affected, not just the user's.
        preferences.edit().clear().commit();
    }
}
