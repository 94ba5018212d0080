package nl.ns.lib.traindetection.data;

public final class R {
	private R() {
		/* Avoid instantiation */
	}
}
