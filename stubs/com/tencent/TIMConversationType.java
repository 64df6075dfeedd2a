/* Stand-in for Tencent's IM SDK (see TIMManager). */
package com.tencent;

public enum TIMConversationType {
    C2C, Group, System
}
