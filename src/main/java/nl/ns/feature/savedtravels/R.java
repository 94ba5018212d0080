package nl.ns.feature.savedtravels;

public final class R {
}
