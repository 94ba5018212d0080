package nl.ns.framework.localization;

public final class R {
}
