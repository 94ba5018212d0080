package nl.ns.lib.mijnns.data;

public final class R {
}
