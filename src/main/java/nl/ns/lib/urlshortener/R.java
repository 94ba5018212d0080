package nl.ns.lib.urlshortener;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
