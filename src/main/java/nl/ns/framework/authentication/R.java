package nl.ns.framework.authentication;

public final class R {
}
