package nl.ns.framework.logging;

public final class R {
}
