package nl.ns.framework.feedback;

public final class R {
}
