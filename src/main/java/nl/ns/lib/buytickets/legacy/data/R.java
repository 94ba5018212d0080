package nl.ns.lib.buytickets.legacy.data;

public final class R
{
}
