package nl.ns.component.sharing;

public final class R {
}
