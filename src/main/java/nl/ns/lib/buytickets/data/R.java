package nl.ns.lib.buytickets.data;

public final class R
{
}
