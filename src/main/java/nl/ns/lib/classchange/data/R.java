package nl.ns.lib.classchange.data;

public final class R
{
}
