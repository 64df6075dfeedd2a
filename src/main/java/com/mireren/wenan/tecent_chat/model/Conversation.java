package com.mireren.wenan.tecent_chat.model;

/**
 * A chat conversation as the app lists it.
 */
public abstract class Conversation {

    public abstract long getUnreadNum();
}
