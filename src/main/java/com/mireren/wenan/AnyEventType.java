package com.mireren.wenan;

/**
 * EventBus event. Subscribers tell events apart by their message, position and open values.
 */
public class AnyEventType {
    private String mMsg;
    private int mPosition;
    private int mOpen;
    private boolean mFlag;

    public AnyEventType(String msg, boolean flag) {
        this.mMsg = msg;
        this.mFlag = flag;
    }

    public AnyEventType(String msg, int position, int open) {
        this.mMsg = msg;
        this.mPosition = position;
        this.mOpen = open;
    }

    public String getmMsg() {
        return mMsg;
    }

    public int getMposition() {
        return mPosition;
    }

    public int getOpen() {
        return mOpen;
    }
}
