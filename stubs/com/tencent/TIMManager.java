/*
 * Stand-in for Tencent's IM SDK (not served by any registry here): conversations kept in memory.
 * A message arrives through receive(), which counts it in its conversation and hands it to the
 * listeners, in order, until one returns true.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    private final List<TIMConversation> conversations = new ArrayList<>();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public List<TIMConversation> getConversionList() {
        return new ArrayList<>(conversations);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        for (TIMConversation c : conversations) {
            if (c.getType() == type && c.getPeer().equals(peer)) return c;
        }
        TIMConversation conversation = new TIMConversation(type, peer);
        conversations.add(conversation);
        return conversation;
    }

    public void receive(TIMMessage message) {
        message.getConversation().unread++;
        for (TIMMessageListener listener : new ArrayList<>(listeners)) {
            if (listener.onNewMessages(Collections.singletonList(message))) break;
        }
    }
}
