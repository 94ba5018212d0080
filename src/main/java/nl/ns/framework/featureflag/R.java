package nl.ns.framework.featureflag;

public final class R {
}
