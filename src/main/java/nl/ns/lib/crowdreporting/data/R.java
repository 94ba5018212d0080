package nl.ns.lib.crowdreporting.data;

public final class R
{
}
