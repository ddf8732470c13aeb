package com.selrono.app.xtt.model.groupchat;

/**
 * One square message as it travels in the IM custom element. type follows GroupChatEnum (0 text,
 * 2 image, 3 voice) and body is the JSON of GroupTextChat, ImageChat or VoiceChat. user is null,
 * or has userId 1000, for a system notice.
 */
public class GroupChatModel {
    private int type;
    private String body;
    private GroupChatUserModel user;

    public int getType() {
        return type;
    }

    public String getBody() {
        return body;
    }

    public GroupChatUserModel getUser() {
        return user;
    }
}
