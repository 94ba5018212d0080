package nl.ns.lib.inappreview.data;

public final class R {
}
