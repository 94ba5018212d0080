package nl.ns.lib.remotepreference.data;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
