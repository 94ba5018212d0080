package nl.ns.lib.sharedmodality.data;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
