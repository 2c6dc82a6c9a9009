/* Stand-in for the Hyphenate (Easemob) chat SDK's EMCallBack (SDK not served by any registry):
 * result of an asynchronous client call such as login/logout. */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
