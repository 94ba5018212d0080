package nl.ns.component.cookieconsent;

public final class R {
}
