/* Stand-in for the Hyphenate chat SDK's EMError (SDK not served by any registry): error codes
 * given to EMCallBack.onError and EMConnectionListener.onDisconnected by the in-memory client. */
package com.hyphenate;

/**
 * Only four of the real SDK's error codes are defined here.
 */
public class EMError {
    /** login with an empty user name */
    public static final int INVALID_USER_NAME = 101;
    /** login with a password other than the one the account was first logged in with */
    public static final int USER_AUTHENTICATION_FAILED = 202;
    /** the same account logged in on another device; this session was closed */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    /** the account was removed from the server */
    public static final int USER_REMOVED = 207;
}
