/*
 * Checks JMSTopicClient against a live broker. First it points the config at a port with no
 * listener, showing that sendMsg and startReceiver return without throwing. After the address is
 * restored, the next startReceiver call connects normally. With stdout captured, it then sends two
 * uniquely tagged messages. It checks that the receiver printed each message with a timestamp
 * prefix, and that a separate JMS subscriber received both in order.
 */
package com.hw.hwcdp.ActiveMQ;

import com.hw.hwcdp.publiccode.config.ActiveMQConfig;
import com.hw.hwcdp.publiccode.global.SystemInit;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.*;

public class JMSTopicClientTest {
    @BeforeClass
    public static void init() {
        SystemInit.init(JMSTopicClientTest.class);
    }

    @Test
    public void sentMessagesReachReceiverWithTime() throws Exception {
        // no broker: nothing sent, no exception; the next call connects again
        String server = ActiveMQConfig.mqServer;
        // Loopback port 1 normally has no listener, so the connection is refused quickly.
        ActiveMQConfig.mqServer = "tcp://127.0.0.1:1";
        JMSTopicClient.sendMsg("lost");
        JMSTopicClient.startReceiver();
        ActiveMQConfig.mqServer = server;
        // plain subscriber on the topic of the shipped Config/ActiveMQ.ini
        Connection c = new ActiveMQConnectionFactory("tcp://127.0.0.1:61616").createConnection();
        c.start();
        Session s = c.createSession(false, Session.AUTO_ACKNOWLEDGE);
        MessageConsumer mc = s.createConsumer(s.createTopic("hwcdp.dataparser"));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // Auto-flush pushes each printed line into buf at once, so the polling loop below can see
        // it.
        System.setOut(new PrintStream(buf, true, "UTF-8"));
        // The nanoTime suffix keeps this run's messages apart from any others on the shared topic.
        String id = "t_JMSTopicClientTest_" + System.nanoTime();
        String out;
        try {
            JMSTopicClient.startReceiver();
            JMSTopicClient.sendMsg(id + "_1");
            JMSTopicClient.sendMsg(id + "_2");
            // Polls for up to 50 × 100 ms = 5 s until the second message has been printed; the
            // first was sent earlier.
            for (int i = 0; i < 50 && !buf.toString("UTF-8").contains(id + "_2"); i++)
                Thread.sleep(100);
            out = buf.toString("UTF-8");
        } finally {
            System.setOut(old);
        }
        // Matches a yyyy-MM-dd HH:mm:ss time, then a full-width colon between spaces, then the
        // message text.
        String t = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d ： ";
        assertTrue(out, out.matches("(?s).*" + t + id + "_1\\R.*"));
        assertTrue(out, out.matches("(?s).*" + t + id + "_2\\R.*"));
        String got = "";
        // Reads until the second id arrives or a 5-second receive returns null; the ';' separators
        // let the next check require _1 directly before _2.
        for (TextMessage m; !got.contains(id + "_2") && (m = (TextMessage) mc.receive(5000)) != null; )
            got += m.getText() + ";";
        assertTrue(got, got.contains(id + "_1;" + id + "_2;"));
        c.close();
    }
}
