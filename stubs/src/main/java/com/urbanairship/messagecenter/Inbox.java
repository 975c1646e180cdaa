/*
 * Plain stand-in for the Urban Airship (Airship) SDK, which no registry serves. Written for this
 * project from its callers: no push service is reached; settings are kept in memory.
 */
package com.urbanairship.messagecenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/** The messages held on this device, newest first; read and deleted marks are kept here. */
public class Inbox {
    private final List<Message> messages = new ArrayList<>();

    public synchronized void addMessage(Message message) {
        messages.add(message);
    }

    public synchronized List<Message> getMessages() {
        List<Message> list = new ArrayList<>();
        for (Message message : messages) {
            if (!message.deleted) list.add(message);
        }
        Collections.sort(list, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                if (a.getSentDate() == null || b.getSentDate() == null) return 0;
                return b.getSentDate().compareTo(a.getSentDate());
            }
        });
        return list;
    }

    public synchronized Message getMessage(String messageId) {
        for (Message message : messages) {
            if (!message.deleted && message.getMessageId().equals(messageId)) return message;
        }
        return null;
    }

    public synchronized int getCount() {
        return getMessages().size();
    }

    public synchronized int getUnreadCount() {
        int count = 0;
        for (Message message : messages) {
            if (!message.deleted && !message.read) count++;
        }
        return count;
    }

    public synchronized void markMessagesRead(Set<String> messageIds) {
        for (Message message : messages) {
            if (messageIds.contains(message.getMessageId())) message.read = true;
        }
    }

    public synchronized void markMessagesUnread(Set<String> messageIds) {
        for (Message message : messages) {
            if (messageIds.contains(message.getMessageId())) message.read = false;
        }
    }

    public synchronized void deleteMessages(Set<String> messageIds) {
        for (Message message : messages) {
            if (messageIds.contains(message.getMessageId())) message.deleted = true;
        }
    }
}
