package nl.ns.feature.webflow;

public final class R {
}
