package nl.ns.feature.inappreview;

public final class R {
}
