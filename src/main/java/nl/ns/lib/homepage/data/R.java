package nl.ns.lib.homepage.data;

public final class R {
}
