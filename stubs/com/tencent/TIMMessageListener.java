/* Stand-in for Tencent's IM SDK (see TIMManager). Returning true keeps later listeners from the messages. */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
