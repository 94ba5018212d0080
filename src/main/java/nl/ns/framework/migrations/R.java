package nl.ns.framework.migrations;

public final class R {
}
