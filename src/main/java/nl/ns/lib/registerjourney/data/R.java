package nl.ns.lib.registerjourney.data;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
