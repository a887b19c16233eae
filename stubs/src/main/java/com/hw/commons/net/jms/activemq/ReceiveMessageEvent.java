// Stand-in for the maker's com.hw.commons topic-message callback.
package com.hw.commons.net.jms.activemq;

public interface ReceiveMessageEvent {
    void onReceiveTextMessage(String msg);
}
