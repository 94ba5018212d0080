package nl.ns.feature.login;

public final class R {
}
