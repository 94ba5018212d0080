package nl.ns.lib.inappalerting.data;

public final class R {
}
