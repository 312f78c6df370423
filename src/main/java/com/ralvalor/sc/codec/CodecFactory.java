/*
 * Picks a Codec by a shared format name that setCodec changes. "gson" yields GsonCodec, while
 * "messagepack" and any other name yield MessagePackCodec, with a new instance on each call. A
 * null name makes getCodec's switch throw.
 */
package com.ralvalor.sc.codec;

public class CodecFactory {
	
	private static final String MESSAGEPACK = "messagepack";
	private static final String GSON = "gson";
	private static String CodecFormat = MESSAGEPACK;

	public static void setCodec(String Type) {
		CodecFormat = Type;
	}

	public static Codec getCodec() {
		switch (CodecFormat) {
		case MESSAGEPACK:
			return getMsgCodec();
		case GSON:
			return getGsonCodec();		
		default:
			return getMsgCodec();
		}
	}

	public static Codec getMsgCodec() {
		return new MessagePackCodec();
	}

	public static Codec getGsonCodec() {
		return new GsonCodec();
	}
}
