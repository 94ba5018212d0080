package nl.ns.lib.versioncheck.data;

public final class R {
}
