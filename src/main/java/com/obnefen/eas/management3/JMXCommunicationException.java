package com.obnefen.eas.management3;

/**
 * Unchecked, so JMX communication failures need no throws clause on the way up.
 */
public class JMXCommunicationException extends RuntimeException {

    /**
     * Constructs a JMXCommunicationException with no detail message.
     */
    public JMXCommunicationException() {
        // No message and no cause; getMessage() returns null.
        super();
    }

    /**
     * Constructs a JMXCommunicationException with the specified detail message.
     * @param message the detail message
     */
    public JMXCommunicationException(String message) {
        super(message);
    }

    /**
     * Constructs a JMXCommunicationException with the specified cause.
     * @param cause   the cause (which is saved for later retrieval by the Throwable.getCause() method). 
     *                (A null value is permitted, and indicates that the cause is nonexistent or unknown.) 
     */
    public JMXCommunicationException(Throwable cause) {
        // With a non-null cause, getMessage() returns cause.toString(); with null it returns null.
        super(cause);
    }

    /**
     * 
     * @param message the detail message
     * @param cause the cause (which is saved for later retrieval by the Throwable.getCause() method).
     *              (A null value is permitted, and indicates that the cause is nonexistent or unknown.)
     */
    public JMXCommunicationException(String message, Throwable cause) {
        // Keeps the given message as is; it is not derived from the cause.
        super(message, cause);
    }
    
}
