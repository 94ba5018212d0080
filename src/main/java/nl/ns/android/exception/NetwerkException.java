package nl.ns.android.exception;

/**
 * Exception showing that the application cannot make
 * a network request.
 * 
 * 
 */
public class NetwerkException extends Exception {
	/**
	 * Same value as in CommunicationException; each class keeps its own serialization identity
	 * regardless.
	 */
	private static final long serialVersionUID = -6984135224201340907L;

	public NetwerkException() {
		super();
	}

	public NetwerkException(final Throwable cause) {
		super(cause);
	}

}
