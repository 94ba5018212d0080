package nl.ns.nessie;

public final class R {
}
