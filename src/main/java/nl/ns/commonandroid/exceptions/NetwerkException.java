/*
 * Unchecked exception, built empty or around a cause, that callers need not declare.
 */
package nl.ns.commonandroid.exceptions;

public class NetwerkException extends RuntimeException {

    private static final long serialVersionUID = -6984135224201340907L;

    public NetwerkException() {
        super();
    }

    public NetwerkException(final Throwable cause) {
        super(cause);
    }

}
