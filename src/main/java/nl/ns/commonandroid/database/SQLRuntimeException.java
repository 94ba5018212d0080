package nl.ns.commonandroid.database;

/**
 * Unchecked wrapper so database errors need no throws clauses.
 */
public class SQLRuntimeException extends RuntimeException {

    /**
     * Default constructor for SQLRuntimeException.
     */
    public SQLRuntimeException() {
        // Default constructor
    }

    /**
     * Constructor for SQLRuntimeException with message.
     * @param msg message
     */
    public SQLRuntimeException(String msg) {
        super(msg);
    }

    public SQLRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SQLRuntimeException(Throwable cause) {
        super(cause);
    }
}
