package com.obnefen.eas.management3;

/**
 * Unchecked, so a failed JMX command validation needs no throws clause on the way up.
 */
public class JMXCommandValidationException extends RuntimeException {

    /**
     * Constructs a JMXCommandValidationException with no detail message.
     */
    public JMXCommandValidationException() {
        // No message and no cause; getMessage() returns null.
        super();
    }

    /**
     * Constructs a JMXCommandValidationException with the specified detail message.
     * @param message the detail message
     */
    public JMXCommandValidationException(String message) {
        super(message);
    }

    /**
     * Constructs a JMXCommandValidationException with the specified cause.
     * @param cause   the cause (which is saved for later retrieval by the Throwable.getCause() method). 
     *                (A null value is permitted, and indicates that the cause is nonexistent or unknown.) 
     */
    public JMXCommandValidationException(Throwable cause) {
        // With a non-null cause, getMessage() returns cause.toString(); with null it returns null.
        super(cause);
    }

    /**
     * 
     * @param message the detail message
     * @param cause the cause (which is saved for later retrieval by the Throwable.getCause() method).
     *              (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
     */
    public JMXCommandValidationException(String message, Throwable cause) {
        // Keeps the given message as is; it is not derived from the cause.
        super(message, cause);
    }
    
}
