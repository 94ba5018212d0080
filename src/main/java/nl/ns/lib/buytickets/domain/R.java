package nl.ns.lib.buytickets.domain;

public final class R
{
}
