package nl.ns.framework.application;

public final class R {
}
