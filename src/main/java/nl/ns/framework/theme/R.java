package nl.ns.framework.theme;

public final class R
{
}
