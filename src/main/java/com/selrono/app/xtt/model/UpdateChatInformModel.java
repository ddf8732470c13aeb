package com.selrono.app.xtt.model;

/**
 * Content of the COMMAND message "read state changed": the message now read.
 */
public class UpdateChatInformModel {
    private long messageId;

    public long getMessageId() {
        return messageId;
    }
}
