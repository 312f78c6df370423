package com.ralvalor.sc.client.extension;

import com.ralvalor.rcs.sc.core.bean.Message;
import com.ralvalor.sc.model.Msg;

/**
 * Converts between the rcs Message and the sc Msg: topicId is the type, content stays content.
 */
public class MessageAdapter {

	public static Message convertMessage(Msg msg) {
		Message message = new Message();
		message.setTopicId(msg.type);
		message.setContent(msg.content);
		return message;
	}

	public static Msg convertMessage(Message message) {
		Msg msg = new Msg();
		msg.type = message.getTopicId();
		msg.content = message.getContent();
		return msg;
	}
}
