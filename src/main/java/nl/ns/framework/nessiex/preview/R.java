package nl.ns.framework.nessiex.preview;

public final class R {
}
