package nl.ns.component.navigation;

public final class R {
}
