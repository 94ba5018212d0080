package nl.ns.lib.mivatec.data;

public final class R {
    private R() {
        /* Avoid instantiation */
    }
}
