/* Stand-in for the Hyphenate (Easemob) chat SDK's EMClient (SDK not served by any registry).
 * An in-memory chat "server" lives in this process (static state): accounts with their password
 * (an account is created by its first login), the session each account is online with, and every
 * account's conversations. EMClient.getInstance() is this device's client.
 *
 * Test hooks (not in the real SDK):
 *  - EMClient.loginElsewhere(user): the account logs in on another device; if this client was
 *    online with it, its connection listeners get onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE).
 *  - EMClient.sendAs(from, message): another account sends the message (made with
 *    EMMessage.createTxtSendMessage, setChatType(GroupChat) for a group id); it is delivered like
 *    one sent from this device.
 * The app's server side (the chat service's own interface, not the device SDK):
 *  - EMClient.createGroup(id, members): a group with these member accounts; a message to it
 *    reaches every member. A message to a group not created so reaches every account holding
 *    that group's conversation (an account joins it by opening its conversation).
 * Callbacks and listeners run on the main thread (at once when called from it). */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final Map<String, String> accounts = new HashMap<>();
    /** account -> the session it is online with (an EMClient, or a token for another device) */
    private static final Map<String, Object> sessions = new HashMap<>();
    /** account -> its conversations by id */
    private static final Map<String, Map<String, EMConversation>> mailboxes = new HashMap<>();
    /** group id -> its member accounts, for groups the app's server created */
    private static final Map<String, List<String>> groups = new HashMap<>();
    private static EMClient instance;

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager(this);
    private String currentUser;

    public static synchronized EMClient getInstance() {
        if (instance == null) instance = new EMClient();
        return instance;
    }

    public void login(String user, String password, final EMCallBack callBack) {
        final int error;
        synchronized (EMClient.class) {
            String known = TextUtils.isEmpty(user) ? null : accounts.get(user);
            if (TextUtils.isEmpty(user)) {
                error = EMError.INVALID_USER_NAME;
            } else if (known != null && !known.equals(password)) {
                error = EMError.USER_AUTHENTICATION_FAILED;
            } else {
                error = 0;
                accounts.put(user, password);
                // Logging in while already logged in moves this client to the new account here,
                // whereas the real SDK fails with its already-logged-in error.
                if (currentUser != null && sessions.get(currentUser) == this) sessions.remove(currentUser);
                Object previous = sessions.put(user, this);
                currentUser = user;
                if (previous instanceof EMClient && previous != this) ((EMClient) previous).kicked();
            }
        }
        // The callback and connection listeners run on the main thread here, whereas the real SDK
        // calls them on a worker thread.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (error != 0) {
                    if (callBack != null) callBack.onError(error, error == EMError.INVALID_USER_NAME ? "invalid user name" : "wrong password");
                    return;
                }
                if (callBack != null) callBack.onSuccess();
                for (EMConnectionListener listener : connectionListeners) listener.onConnected();
            }
        });
    }

    /** Ends this device's session; the account's messages stay on the server. */
    public void logout(boolean unbindToken, final EMCallBack callBack) {
        // unbindToken is ignored, since this stub keeps no push token.
        synchronized (EMClient.class) {
            if (currentUser != null && sessions.get(currentUser) == this) sessions.remove(currentUser);
            currentUser = null;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) callBack.onSuccess();
            }
        });
    }

    /** The account of the last successful login (kept after a kick, null after logout). */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** Test hook: see the file comment. */
    public static void loginElsewhere(String user) {
        Object previous;
        synchronized (EMClient.class) {
            previous = sessions.put(user, new Object());
        }
        if (previous instanceof EMClient) ((EMClient) previous).kicked();
    }

    /** Test hook: see the file comment. */
    public static void sendAs(String from, EMMessage message) {
        message.setFrom(from);
        deliver(message);
    }

    /** The app's server: see the file comment. */
    public static void createGroup(String id, List<String> members) {
        synchronized (EMClient.class) {
            groups.put(id, new ArrayList<>(members));
        }
    }

    private void kicked() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
                }
            }
        });
    }

    boolean isOnline() {
        synchronized (EMClient.class) {
            return currentUser != null && sessions.get(currentUser) == this;
        }
    }

    /** The conversations of an account, created empty on first use. */
    static Map<String, EMConversation> mailbox(String user) {
        synchronized (EMClient.class) {
            Map<String, EMConversation> box = mailboxes.get(user);
            if (box == null) {
                box = new LinkedHashMap<>();
                mailboxes.put(user, box);
            }
            return box;
        }
    }

    static EMConversation conversation(String user, String id, EMConversation.EMConversationType type, boolean create) {
        synchronized (EMClient.class) {
            Map<String, EMConversation> box = mailbox(user);
            EMConversation conversation = box.get(id);
            if (conversation == null && create) {
                conversation = new EMConversation(id, type);
                box.put(id, conversation);
            }
            return conversation;
        }
    }

    /** Stores the message with its sender and a copy with each recipient, then tells this device's listeners. */
    static void deliver(EMMessage message) {
        boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
        EMConversation.EMConversationType type = group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        String from = message.getFrom();
        String target = message.conversationId();
        EMMessage received = null;
        synchronized (EMClient.class) {
            conversation(from, target, type, true).add(message);
            List<String> recipients = new ArrayList<>();
            if (!group) {
                recipients.add(target);
            } else if (groups.containsKey(target)) {
                for (String member : groups.get(target)) if (!member.equals(from)) recipients.add(member);
            } else {
                for (Map.Entry<String, Map<String, EMConversation>> entry : mailboxes.entrySet()) {
                    if (!entry.getKey().equals(from) && entry.getValue().containsKey(target)) recipients.add(entry.getKey());
                }
            }
            for (String recipient : recipients) {
                EMMessage copy = message.copyFor(group ? target : from);
                conversation(recipient, copy.conversationId(), type, true).add(copy);
                if (instance != null && recipient.equals(instance.currentUser) && instance.isOnline()) received = copy;
            }
        }
        if (received != null) instance.chatManager.notifyReceived(Collections.singletonList(received));
    }

    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
