package nl.ns.lib.trackcoordinates.data;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
