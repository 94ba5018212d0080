/*
 * Unchecked exception for communication failures, optionally wrapping the cause; callers need not
 * declare it.
 */
package nl.ns.commonandroid.exceptions;

public class CommunicationException extends RuntimeException {

    private static final long serialVersionUID = -6984135224201340907L;

    public CommunicationException() {
        super();
    }

    public CommunicationException(final Throwable cause) {
        super(cause);
    }

}
