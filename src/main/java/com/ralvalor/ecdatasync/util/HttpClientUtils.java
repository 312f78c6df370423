/*
 * Sends one HTTP POST through HttpURLConnection and returns the reply as a string. Timeouts and
 * caller headers are set first, then the body is written in the given charset. The status is
 * checked next, and the reply is read in 4096-byte chunks and decoded with that same charset.
 */
package com.ralvalor.ecdatasync.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpClientUtils {

    /**
     * POSTs body to url with the given headers and "Content-Type: mimeType; charset=charset". A
     * null timeout keeps the JDK default.
     *
     * @return the response body, or null when the answer is not 200
     */
    public static String post(String url, Map<String, String> headers, String body, String mimeType,
                              String charset, Integer connTimeout, Integer readTimeout) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (null != connTimeout) {
                conn.setConnectTimeout(connTimeout);
            }
            if (null != readTimeout) {
                conn.setReadTimeout(readTimeout);
            }
            if (null != headers) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // This is set after the caller's headers, so it replaces any Content-Type the headers
            // map holds.
            conn.setRequestProperty("Content-Type", mimeType + "; charset=" + charset);
            try (OutputStream out = conn.getOutputStream()) {
                // The body is encoded with the named charset. An unknown charset name throws
                // UnsupportedEncodingException, which is an IOException.
                out.write(body.getBytes(charset));
            }
            // Reading the code completes the exchange. Any status other than 200, including other
            // 2xx codes, yields null rather than a body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    result.write(buffer, 0, n);
                }
                return result.toString(charset);
            }
        } finally {
            // Runs on every path, including the null return and thrown exceptions, so the
            // connection is always released.
            conn.disconnect();
        }
    }
}
