package nl.ns.lib.pushmessaging.android;

public final class R {
}
