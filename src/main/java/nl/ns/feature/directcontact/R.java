package nl.ns.feature.directcontact;

public final class R {
}
