/*
 * Chat user whose name is lowercased before reaching the EaseUser base.
 */
package com.norsafen.im.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
