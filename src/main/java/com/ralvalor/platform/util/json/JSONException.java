package com.ralvalor.platform.util.json;

/**
 * Raised when JSON cannot be read into the bean asked for.
 */
public class JSONException extends Exception {

    private static final long serialVersionUID = 1L;

    public JSONException(String message, Throwable cause) {
        super(message, cause);
    }
}
