package nl.ns.framework.deviceinfo;

public final class R {
}
