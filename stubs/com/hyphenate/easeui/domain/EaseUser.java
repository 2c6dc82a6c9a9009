/* Stand-in for EaseUI's EaseUser (Hyphenate UI kit, not served by any registry): a chat contact
 * identified by its chat user name. */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
