// Stands in for the Easemob IM SDK (not served by Maven Central): one account's messages with one peer.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    /** How many of the newest messages getAllMessages holds, as a chat screen opens with. */
    static final int PAGE = 20;

    private final List<EMMessage> messages = new ArrayList<>();
    private int unread;

    public synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }

    synchronized void receive(EMMessage message) {
        messages.add(message);
        unread++;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** The newest page of messages, oldest first; older ones come through loadMoreMsgFromDB. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(Math.max(0, messages.size() - PAGE), messages.size()));
    }

    /** Up to count messages just before the one with msgId, oldest first; none for an unknown id. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String msgId, int count) {
        int end = 0;
        while (end < messages.size() && !messages.get(end).msgId.equals(msgId))
            end++;
        if (end == messages.size())
            return new ArrayList<>();
        return new ArrayList<>(messages.subList(Math.max(0, end - count), end));
    }

    public synchronized int getUnreadMsgCount() {
        return unread;
    }

    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }

    public synchronized void clear() {
        messages.clear();
        unread = 0;
    }
}
