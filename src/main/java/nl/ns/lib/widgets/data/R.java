package nl.ns.lib.widgets.data;

public final class R {
}
