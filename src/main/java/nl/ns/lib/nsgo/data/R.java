package nl.ns.lib.nsgo.data;

public final class R {
}
