package nl.ns.lib.locations;

public final class R {
}
