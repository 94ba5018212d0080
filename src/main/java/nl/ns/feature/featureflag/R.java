package nl.ns.feature.featureflag;

public final class R {
}
