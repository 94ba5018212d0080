package nl.ns.lib.usetickets.legacy.domain;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
