/*
 * Holds one shared JMSTopic connection to the configured ActiveMQ server and topic, created lazily
 * on first use. Sending and receiving both go through jmsTopicClient(), so whichever is called
 * first opens the connection.
 */
package com.hw.hwcdp.ActiveMQ;

import com.hw.commons.lang.type.TDateTime;
import com.hw.commons.net.jms.activemq.JMSTopic;
import com.hw.commons.net.jms.activemq.ReceiveMessageEvent;
import com.hw.hwcdp.publiccode.config.ActiveMQConfig;
import com.hw.hwcdp.publiccode.log.SystemLog;

import javax.jms.JMSException;

public class JMSTopicClient {

	private static JMSTopic mJmsTopic = null;

	/**
	 * Returns the cached topic, connecting first if none exists. When the connection fails the
	 * field stays null, so each later call tries to connect again and callers must check for null.
	 */
	public static JMSTopic jmsTopicClient() {
		if (mJmsTopic == null)
			connSer();
		return mJmsTopic;
	}

	public static void sendMsg(String msg) {
		// 未连上服务器时不发送, 连接错误已打印
		if (jmsTopicClient() == null)
			return;
		try {
			jmsTopicClient().sendTextMessage(msg);
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}

	public static void startReceiver() {
		if (jmsTopicClient() == null)
			return;
		// Each received text message is printed to standard output with the current time in front
		// of it.
		jmsTopicClient().setReceiveMessageEvent(new ReceiveMessageEvent() {
			public void onReceiveTextMessage(String msg) {
				System.out.println(TDateTime.now() + " ： " + msg);
			}
		});
	}

	private static void connSer() {
		try {
			// mJmsTopic is only assigned when the constructor returns without throwing, so a
			// failed connect leaves it null.
			mJmsTopic = new JMSTopic(ActiveMQConfig.mqServer,
					ActiveMQConfig.mqTopic);
			SystemLog.info("已经连 " + ActiveMQConfig.mqServer + ","
					+ ActiveMQConfig.mqTopic + " 成功");
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}
}
