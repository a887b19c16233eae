// Stand-in for the maker's com.hw.commons ActiveMQ topic: text messages out and in, over the ActiveMQ client.
package com.hw.commons.net.jms.activemq;

import org.apache.activemq.ActiveMQConnectionFactory;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;

public class JMSTopic {
    private final Connection connection;
    private final Session session;
    private final Topic topic;
    private final MessageProducer producer;

    // server: a broker URL, or a bare host (tcp://host:61616)
    public JMSTopic(String server, String topic) throws JMSException {
        String url = server.contains("://") ? server : "tcp://" + server + ":61616";
        connection = new ActiveMQConnectionFactory(url).createConnection();
        connection.start();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        this.topic = session.createTopic(topic);
        producer = session.createProducer(this.topic);
    }

    public void sendTextMessage(String msg) throws JMSException {
        producer.send(session.createTextMessage(msg));
    }

    // a subscriber on its own session that hands each text message to the event
    public void setReceiveMessageEvent(ReceiveMessageEvent event) {
        try {
            connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(topic).setMessageListener(m -> {
                try {
                    if (m instanceof TextMessage)
                        event.onReceiveTextMessage(((TextMessage) m).getText());
                } catch (JMSException e) {
                    e.printStackTrace();
                }
            });
        } catch (JMSException e) {
            throw new RuntimeException(e);
        }
    }
}
