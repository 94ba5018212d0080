package nl.ns.component.formatter;

public final class R {
}
