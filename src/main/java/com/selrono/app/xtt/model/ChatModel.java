package com.selrono.app.xtt.model;

/**
 * Payload of a one-to-one IM message (the custom element's JSON). messageType is a
 * MessageTypeEnum code and contentType a ContentTypeEnum code; content is plain text or the JSON
 * of the content's own model (ImageChat, VoiceChat, WechatChat...). chatUser is the sender.
 */
public class ChatModel {
    private int messageType;
    private int contentType;
    private String content;
    private ChatUser chatUser;
    private long messageId;

    public int getMessageType() {
        return messageType;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public ChatUser getChatUser() {
        return chatUser;
    }

    public long getMessageId() {
        return messageId;
    }

    public static class ChatUser {
        private long userId;
        private String userName;
        private String face;

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getFace() {
            return face;
        }
    }
}
