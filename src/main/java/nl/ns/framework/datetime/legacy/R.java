package nl.ns.framework.datetime.legacy;

public final class R {
}
