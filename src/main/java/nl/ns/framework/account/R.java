package nl.ns.framework.account;

public final class R {
}
