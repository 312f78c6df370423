/*
 * Checked exception that can only be built through the create factories, because the constructor
 * is private.
 */
package com.ralvalor.rcs.sc.core.exception;

/**
 * <p>
 * 不可恢复的异常，原因放在内部exception中
 * </p>
 *
 */
public class UnrecoverableException extends Exception {

    private static final long serialVersionUID = 1L;

    private UnrecoverableException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Leaves the cause null, so getCause returns null.
     */
    public static UnrecoverableException create(String message) {
        return new UnrecoverableException(message, null);
    }

    public static UnrecoverableException create(String message, Throwable cause) {
        return new UnrecoverableException(message, cause);
    }
}
