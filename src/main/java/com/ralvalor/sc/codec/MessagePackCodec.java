/*
 * Writes a Msg as MessagePack bytes and reads bytes back into a new Msg, through the one
 * MessagePack instance that each codec object holds.
 */
package com.ralvalor.sc.codec;

import com.ralvalor.sc.model.Msg;

import java.io.IOException;

import org.msgpack.MessagePack;

public class MessagePackCodec implements Codec {

	private MessagePack codec = new MessagePack();

	@Override
	public byte[] serialize(Msg msg) throws IOException {
		return codec.write(msg);
	}

	@Override
	public Msg deSerialize(byte[] in) throws IOException {
		return codec.read(in, Msg.class);
	}

}
