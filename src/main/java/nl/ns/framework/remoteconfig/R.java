package nl.ns.framework.remoteconfig;

public final class R {
}
