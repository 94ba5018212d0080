package nl.ns.lib.welnetia.data;

public final class R {
}
