package nl.ns.lib.btm.data;

public final class R
{
}
