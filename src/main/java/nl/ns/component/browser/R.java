package nl.ns.component.browser;

public final class R {
}
