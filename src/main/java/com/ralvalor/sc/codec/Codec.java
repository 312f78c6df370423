/*
 * Converts a Msg to bytes and back; each implementation chooses the wire format.
 */
package com.ralvalor.sc.codec;

import com.ralvalor.sc.model.Msg;

import java.io.IOException;

public interface Codec {

	public byte[] serialize(Msg msg) throws IOException;

	public Msg deSerialize(byte[] in) throws IOException;

}
