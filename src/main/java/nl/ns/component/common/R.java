package nl.ns.component.common;

public final class R {
}
