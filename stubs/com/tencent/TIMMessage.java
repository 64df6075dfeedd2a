/* Stand-in for Tencent's IM SDK (see TIMManager): a message in its conversation. */
package com.tencent;

public class TIMMessage {
    private final TIMConversation conversation;

    public TIMMessage(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public TIMConversation getConversation() {
        return conversation;
    }
}
