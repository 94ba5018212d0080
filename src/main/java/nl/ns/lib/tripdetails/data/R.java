package nl.ns.lib.tripdetails.data;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
