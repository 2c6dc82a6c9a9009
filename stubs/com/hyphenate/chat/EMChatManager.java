/* Stand-in for the Hyphenate chat SDK's EMChatManager (SDK not served by any registry): the
 * logged-in account's conversations on the in-memory server of EMClient, sending, and message
 * listeners (called on the main thread). With nobody logged in there are no conversations. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /** Stores the message in the sender's conversation and delivers it to the peer or group
     * members; while this client is offline (never logged in or kicked) it is only stored here. */
    public void sendMessage(EMMessage message) {
        // The message is stored and delivered at once on the calling thread, and no status
        // callback on the message fires; the real SDK sends in the background and reports the
        // result through the message's status callback.
        String user = client.getCurrentUser();
        if (user == null) return;
        message.setFrom(user);
        if (client.isOnline()) {
            EMClient.deliver(message);
        } else {
            boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
            EMClient.conversation(user, message.conversationId(), group ? EMConversation.EMConversationType.GroupChat
                    : EMConversation.EMConversationType.Chat, true).add(message);
        }
    }

    /** The conversation with a user name or group id; null if it doesn't exist and create is false. */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = client.getCurrentUser();
        if (user == null || id == null) return null;
        return EMClient.conversation(user, id, type, createIfNotExists);
    }

    public Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        if (user == null) return new LinkedHashMap<>();
        synchronized (EMClient.class) {
            return new LinkedHashMap<>(EMClient.mailbox(user));
        }
    }

    /** Removes the conversation with its messages (the in-memory store keeps nothing else, so
     * deleteMessages makes no difference). */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        String user = client.getCurrentUser();
        if (user == null) return false;
        synchronized (EMClient.class) {
            return EMClient.mailbox(user).remove(id) != null;
        }
    }

    /** Saves a changed message (e.g. new attributes) in place of the stored one with the same id
     * and tells the listeners through onMessageChanged. */
    public boolean updateMessage(final EMMessage message) {
        EMConversation conversation = getConversation(message.conversationId(), null, false);
        if (conversation == null || !conversation.replace(message)) return false;
        EMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) listener.onMessageChanged(message, null);
            }
        });
        return true;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    void notifyReceived(final List<EMMessage> messages) {
        // Listeners are called on the main thread here, whereas the real SDK calls message
        // listeners on its own worker thread.
        EMClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) listener.onMessageReceived(messages);
            }
        });
    }
}
