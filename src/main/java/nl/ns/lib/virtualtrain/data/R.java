package nl.ns.lib.virtualtrain.data;

public final class R {
}
