package nl.ns.component.common.legacy.commonandroid;

public final class R {
}
