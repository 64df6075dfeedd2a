package com.mireren.wenan.tecent_chat.model;

import com.tencent.TIMConversation;

/**
 * A one-to-one or group conversation of the IM SDK.
 */
public class NomalConversation extends Conversation {
    private final TIMConversation conversation;

    public NomalConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }
}
