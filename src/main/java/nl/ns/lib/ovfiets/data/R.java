package nl.ns.lib.ovfiets.data;

public final class R {
}
