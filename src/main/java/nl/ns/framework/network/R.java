package nl.ns.framework.network;

public final class R {
}
