/*
 * Immutable list entry holding a line name and agency; the line aggregator inserts one before each
 * line's group of departures.
 */
package nl.ns.lib.departures.domain.btm;

public class BtmDepartureTimeLineHeader implements BtmDepartureTimeType
{
    private final String line;
    private final String agency;

    BtmDepartureTimeLineHeader(String line, String agency)
    {
        this.line = line;
        this.agency = agency;
    }

    public String getAgency()
    {
        return agency;
    }

    public String getLine()
    {
        return line;
    }
}
