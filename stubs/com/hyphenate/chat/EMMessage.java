/* Stand-in for the Hyphenate chat SDK's EMMessage (SDK not served by any registry): a text message
 * with typed extension attributes. Each account keeps its own copy of a delivered message (same
 * msgId), so read state and attribute updates are per account. */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum ChatType {Chat, GroupChat}

    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private String conversationId;
    private long msgTime = System.currentTimeMillis();
    private EMTextMessageBody body;
    private ChatType chatType = ChatType.Chat;
    private final Map<String, Object> attributes = new HashMap<>();
    boolean unread;

    private EMMessage() {
    }

    /** A text message from the current user to a user name or (after setChatType(GroupChat)) a group id. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.conversationId = to;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    /** The copy held by another account: same id, sender, text and attributes; unread. */
    EMMessage copyFor(String conversationId) {
        EMMessage copy = new EMMessage();
        copy.msgId = msgId;
        copy.from = from;
        copy.to = to;
        copy.conversationId = conversationId;
        copy.msgTime = msgTime;
        copy.body = body;
        copy.chatType = chatType;
        copy.attributes.putAll(attributes);
        copy.unread = true;
        return copy;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** The peer's user name (single chat) or the group id (group chat), as seen by its holder. */
    public String conversationId() {
        return conversationId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
