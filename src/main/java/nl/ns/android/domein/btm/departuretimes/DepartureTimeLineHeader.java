/*
 * An immutable DepartureTimeType entry holding a line name and its agency. It is placed before
 * that line's departures, and only code in its package can create one.
 */
package nl.ns.android.domein.btm.departuretimes;

import nl.ns.lib.departures.domain.btm.DepartureTimeType;

public class DepartureTimeLineHeader implements DepartureTimeType {
    private final String line;
    private final String agency;

    DepartureTimeLineHeader(String line, String agency) {
        this.line = line;
        this.agency = agency;
    }

    public String getAgency() {
        return agency;
    }

    public String getLine() {
        return line;
    }
}
