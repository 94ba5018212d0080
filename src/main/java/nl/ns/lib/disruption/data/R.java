package nl.ns.lib.disruption.data;

public final class R {
}
