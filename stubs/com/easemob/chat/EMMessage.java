// Stands in for the Easemob IM SDK (not served by Maven Central): one chat message.
package com.easemob.chat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum ChatType { Chat }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS }

    public enum Type { TXT, IMAGE, VOICE }

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    public Direct direct;
    public Status status;
    final Type type;
    String msgId = String.valueOf(lastId.incrementAndGet());
    long msgTime = System.currentTimeMillis();
    String from;
    String to;
    ChatType chatType = ChatType.Chat;
    MessageBody body;
    final Map<String, Object> attributes = new HashMap<>();

    EMMessage(Type type) {
        this.type = type;
    }

    /** A new outgoing message; EMChatManager.sendMessage sets its sender. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.direct = Direct.SEND;
        message.status = Status.INPROGRESS;
        return message;
    }

    /** The receiver's copy: same id, time, body and attributes. */
    EMMessage received() {
        EMMessage copy = new EMMessage(type);
        copy.msgId = msgId;
        copy.msgTime = msgTime;
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.body = body;
        copy.attributes.putAll(attributes);
        copy.direct = Direct.RECEIVE;
        copy.fetch();
        return copy;
    }

    /** An attachment is ready when its file is there; sender and receiver share the file system. */
    void fetch() {
        String file = body == null ? null : body.file();
        status = file == null || new File(file).isFile() ? Status.SUCCESS : Status.FAIL;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** The account the message goes to. */
    public void setReceipt(String to) {
        this.to = to;
    }

    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value == null ? defaultValue : value.toString();
    }
}
