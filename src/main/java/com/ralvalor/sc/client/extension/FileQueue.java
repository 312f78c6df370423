package com.ralvalor.sc.client.extension;

import com.ralvalor.sc.client.core.MQSetting;
import com.ralvalor.sc.codec.Codec;
import com.ralvalor.sc.codec.CodecFactory;
import com.ralvalor.sc.model.Msg;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the messages that failed to send, one JSON line each, in a file of this client's queue
 * under java.io.tmpdir, until TaskManager takes them to send again.
 */
public class FileQueue {

	private static final Codec codec = CodecFactory.getGsonCodec();

	public static File getFile() {
		return new File(System.getProperty("java.io.tmpdir"), "sc-filequeue-" + MQSetting.Queue + ".dat");
	}

	public static synchronized void writeMsg(Msg msg) throws IOException {
		byte[] line = (new String(codec.serialize(msg), StandardCharsets.UTF_8) + "\n").getBytes(StandardCharsets.UTF_8);
		Files.write(getFile().toPath(), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	/**
	 * Returns the kept messages and empties the file.
	 */
	public static synchronized List<Msg> takeAll() throws IOException {
		File file = getFile();
		if (!file.exists()) {
			return Collections.emptyList();
		}
		List<Msg> msgs = new ArrayList<Msg>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			if (!line.isEmpty()) {
				msgs.add(codec.deSerialize(line.getBytes(StandardCharsets.UTF_8)));
			}
		}
		Files.delete(file.toPath());
		return msgs;
	}
}
