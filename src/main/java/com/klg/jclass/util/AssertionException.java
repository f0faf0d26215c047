package com.klg.jclass.util;

/**
 * Thrown by {@link JCDebug} when an assertion fails while debugging is enabled.
 */
public class AssertionException extends RuntimeException {

    /**
     * Used when the assertion has no message.
     */
    public AssertionException() {
        super();
    }

    /**
     * @param message Message shown in the stack trace.
     */
    public AssertionException(String message) {
        // The message is passed on to RuntimeException.
        super(message);
    }
}
