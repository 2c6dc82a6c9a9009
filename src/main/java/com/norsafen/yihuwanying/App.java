/*
 * Sets up process-wide state once at start-up: it publishes itself as the static context, copies
 * optional server and terms overrides from system properties into UrlConstants, and then
 * initialises Share storage and Logger.
 */
package com.norsafen.yihuwanying;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.zenviren.network.net.UrlConstants;
import com.zenviren.network.share.Share;

/**
 * The Application: the global set-up the code assumes (stored settings, the app context, logging,
 * and the server address: the system property {@value #DOMAIN_SETTING}, when set, replaces
 * UrlConstants.DOMAIN, e.g. to point the app at the stand-in server on this machine).
 */
public class App extends Application {
    public static final String DOMAIN_SETTING = "yihuwanying.domain";
    /** The terms page (UrlConstants.PROTOCOL_LINK); by default the server at the domain setting serves it. */
    public static final String TERMS_SETTING = "yihuwanying.terms";
    /**
     * Assigned in onCreate, so getContext returns null until Application.onCreate has run.
     */
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String domain = System.getProperty(DOMAIN_SETTING);
        if (domain != null) UrlConstants.DOMAIN = domain;
        // The terms default is derived only when the domain property is given: domain "x/" yields
        // "x/clause.html". With neither property set, PROTOCOL_LINK keeps its value.
        String terms = System.getProperty(TERMS_SETTING, domain == null ? null : domain + "clause.html");
        if (terms != null) UrlConstants.PROTOCOL_LINK = terms;
        Share.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
