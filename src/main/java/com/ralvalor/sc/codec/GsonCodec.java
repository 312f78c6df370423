/*
 * Encodes a Msg as JSON text with Gson and turns it into UTF-8 bytes; reading decodes the bytes as
 * UTF-8 and parses the JSON back into a Msg.
 */
package com.ralvalor.sc.codec;

import com.google.gson.Gson;
import com.ralvalor.sc.model.Msg;

import java.io.IOException;
import java.nio.charset.Charset;

public class GsonCodec implements Codec {

	private static final String CHARSET = "UTF-8";
	Gson gson = new Gson();

	@Override
	public byte[] serialize(Msg msg) throws IOException {
		return gson.toJson(msg).getBytes(Charset.forName(CHARSET));
	}

	@Override
	public Msg deSerialize(byte[] in) throws IOException {
		return gson.fromJson(new String(in, Charset.forName(CHARSET)), Msg.class);
	}

}
