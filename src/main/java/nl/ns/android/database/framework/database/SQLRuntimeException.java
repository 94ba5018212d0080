/*
 * Unchecked exception the extractor uses to wrap row-mapping failures, including checked
 * deserialization exceptions, so query methods need no throws clauses.
 */
package nl.ns.android.database.framework.database;

public class SQLRuntimeException extends RuntimeException {

    public SQLRuntimeException() {
    }

    public SQLRuntimeException(String detailMessage, Throwable referencedException) {
        super(detailMessage, referencedException);
    }

    public SQLRuntimeException(String detailMessage) {
        super(detailMessage);
    }

    public SQLRuntimeException(Throwable referencedException) {
        super(referencedException);
    }
}
