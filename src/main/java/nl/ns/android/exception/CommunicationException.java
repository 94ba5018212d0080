package nl.ns.android.exception;

/**
 * Exception showing that there is a problem with the communication.
 * 
 * 
 */
public class CommunicationException extends Exception {
	/**
	 * Same value as in NetwerkException; each class keeps its own serialization identity
	 * regardless.
	 */
	private static final long serialVersionUID = -6984135224201340907L;

	public CommunicationException() {
		super();
	}

	public CommunicationException(final Throwable cause) {
		super(cause);
	}

}
