package nl.ns.lib.travelassistance.data;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
