package nl.ns.core;

public final class R {}
