/* Stand-in for the Hyphenate chat SDK's EMConnectionListener (SDK not served by any registry):
 * told when the client's session comes up or is lost; the code is an EMError constant. */
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
