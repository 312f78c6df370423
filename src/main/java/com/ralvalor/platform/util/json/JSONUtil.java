package com.ralvalor.platform.util.json;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

public class JSONUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Reads the stream into a T; a failure to read becomes a JSONException.
     */
    public static <T> T toJavaBean(InputStream in, TypeReference<T> type) throws JSONException {
        try {
            return MAPPER.readValue(in, type);
        } catch (IOException e) {
            throw new JSONException("read json failed", e);
        }
    }
}
