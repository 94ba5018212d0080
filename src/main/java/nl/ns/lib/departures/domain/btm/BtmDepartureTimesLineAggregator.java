/*
 * Turns departure times into a flat display list in which each line's departures follow a header
 * entry. Departures are first reduced to one per headsign and route, with later ones attached as
 * secondary times, then bucketed by route short name.
 */
package nl.ns.lib.departures.domain.btm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Modifies lists of BtmDepartureTimes by adding different BtmDepartureTimeType entries.
 */
public final class BtmDepartureTimesLineAggregator
{
    private static void addHeader(List<BtmDepartureTimeType> list, String line, List<BtmDepartureTime> values)
    {
        // Every bucket gets at least one departure before headers are added, so get(0) is safe
        // here; the agency comes from that first departure only.
        BtmDepartureTime firstTime = values.get(0);
        BtmDepartureTimeType type = new BtmDepartureTimeLineHeader(line, firstTime.getAgency());
        list.add(type);
    }

    /**
     * Aggregates the list based on stop route short names / commercial line / 'line'.
     */
    public static List<BtmDepartureTimeType> aggregateByLines(List<BtmDepartureTime> departureTimes)
    {
        List<BtmDepartureTime> updatedTime = BtmDepartureTimesAggregator.createDepartureTimesWithSecondaryTimes(departureTimes, false);
        HashMap<String, List<BtmDepartureTime>> linedDepartures = new HashMap<>();
        for (BtmDepartureTime time : updatedTime)
        {
            String lineId = lineOf(time);
            if (!linedDepartures.containsKey(lineId))
            {
                linedDepartures.put(lineId, new ArrayList<>());
            }
            linedDepartures.get(lineId).add(time);
        }

        List<BtmDepartureTimeType> aggregated = new ArrayList<>();
        // Lines come out in HashMap key order, not by time or name, while departures within a line
        // keep the time order of updatedTime.
        Set<String> lines = linedDepartures.keySet();
        for (String line : lines)
        {
            List<BtmDepartureTime> lineValues = linedDepartures.get(line);
            addHeader(aggregated, line, lineValues);
            aggregated.addAll(lineValues);
        }
        return aggregated;
    }

    private static String lineOf(BtmDepartureTime time)
    {
        return time.getRouteShortName();
    }
}
