package nl.ns.lib.userlocation.data;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
