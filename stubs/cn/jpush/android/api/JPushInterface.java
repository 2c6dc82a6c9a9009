/* Stand-in for the JPush SDK's JPushInterface (no registry serves JPush's Android SDK; its push server can't be reached): the alias call only. The alias this
 * device is registered under is kept in memory; notifications themselves reach the app as the
 * broadcasts JpushReceiver reads, which a test (or the README's start) sends.
 * Test hook (not in the real SDK): JPushInterface.alias() gives the alias last set. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    /** Ties this device to the alias (e.g. the logged-in user's id); sequence only tags the call. */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        // The alias is only kept in memory here, whereas the JPush SDK registers it with its
        // server asynchronously.
        JPushInterface.alias = alias;
    }

    /** Test hook: see the file comment. */
    public static synchronized String alias() {
        return alias;
    }
}
