/*
 * Groups the departures found for one stop together with that stop. The list is created empty and
 * handed out directly by its getter; the stop has no setter here.
 */
package nl.ns.android.domein.btm.departuretimes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.domein.btm.BtmStop;

/**
 * A list of departure times for a specific stop.
 */
public class DepartureTimes implements Serializable {
    private static final long serialVersionUID = 1695528835150194875L;
    /**
     * The getter returns this list itself, so changes made by callers show up in this object.
     */
    private final List<DepartureTime> departureTimes = new ArrayList<>();
    private BtmStop stop;

    public List<DepartureTime> getDepartureTimes() {
        return departureTimes;
    }

    public BtmStop getStop() {
        return stop;
    }
}
