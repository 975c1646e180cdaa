/*
 * Plain stand-in for the Urban Airship (Airship) SDK, which no registry serves. Written for this
 * project from its callers: no push service is reached; settings are kept in memory.
 */
package com.urbanairship.messagecenter;

import java.util.Date;

/** A message of the message center: title, sent date and the address of its body. */
public class Message {
    private final String messageId;
    private final String title;
    private final Date sentDate;
    private final String messageBodyUrl;
    boolean read;
    boolean deleted;

    public Message(String messageId, String title, Date sentDate, String messageBodyUrl) {
        this.messageId = messageId;
        this.title = title;
        this.sentDate = sentDate;
        this.messageBodyUrl = messageBodyUrl;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public String getMessageBodyUrl() {
        return messageBodyUrl;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
