/* Stand-in for the Hyphenate chat SDK's EMTextMessageBody (SDK not served by any registry):
 * the text of a message (the in-memory client only carries text messages). */
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
