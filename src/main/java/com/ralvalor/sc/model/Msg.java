package com.ralvalor.sc.model;

import org.msgpack.annotation.Message;

/**
 * The message both codecs carry: type is the topic it is routed by, producer the sending queue.
 */
@Message
public class Msg {

	public String id;
	public String content;
	public long timestamp;
	public String type;
	public String producer;

	public Msg() {
	}

	@Override
	public String toString() {
		return "Msg{id='" + id + "', content='" + content + "', timestamp=" + timestamp + ", type='" + type
				+ "', producer='" + producer + "'}";
	}
}
