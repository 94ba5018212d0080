package nl.ns.lib.cotraveldiscount.data;

public final class R
{
}
