package nl.ns.framework.cookieconsent;

public final class R {
}
