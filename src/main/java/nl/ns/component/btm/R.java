package nl.ns.component.btm;

public final class R {
}
