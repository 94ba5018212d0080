package nl.ns.framework.nessiex;

public final class R {
}
