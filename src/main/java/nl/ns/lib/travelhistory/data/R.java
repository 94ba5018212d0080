package nl.ns.lib.travelhistory.data;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
