package nl.ns.framework.threading;

public final class R
{
}
