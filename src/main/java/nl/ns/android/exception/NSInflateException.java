/*
 * An unchecked exception built only from a cause, so its message comes from that cause.
 */
package nl.ns.android.exception;

/**
 * Wraps a failure while a view builds itself, so reports tell inflation problems apart.
 */
public class NSInflateException extends RuntimeException {

	public NSInflateException(final Throwable cause) {
		super(cause);
	}

}
