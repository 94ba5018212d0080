package nl.ns.component.validation;

public final class R {

}
