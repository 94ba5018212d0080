package nl.ns.android.domein.mijnns;

/**
 * Holds constants only and cannot be instantiated.
 */
public final class FaultCodes {
	// Fault code indicating that a card was selected too soon after a previous selection
	public static final int SELECT_CARD_TOO_SOON = 2001;

	private FaultCodes() {
	}
}
