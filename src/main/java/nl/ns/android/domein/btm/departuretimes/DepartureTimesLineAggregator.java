package nl.ns.android.domein.btm.departuretimes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.DepartureTimeType;

public final class DepartureTimesLineAggregator {
    private DepartureTimesLineAggregator() {
    }

    /***
     * A list of DepartureTimes where one or more lines have been grouped into a header containing the line information.
     * @param sourceDepartureTimes A list of departures.
     * @return A list of departures where the departures with the same line-key have a DepartureTimeLineHeader before them, containing the line info.
     */
    public static List<DepartureTimeType> aggregateByLines(final List<DepartureTime> sourceDepartureTimes) {
        // Grouped on headsign and line first, so each line may hold several primaries with
        // different headsigns.
        final List<DepartureTime> departureTimesWithSecondaryTimes = DepartureTimesAggregator.createDepartureTimesWithSecondaryTimes(sourceDepartureTimes, false);

        // Group by lines (one DepartureTimeLineHeader per line, followed by departure times)
        final Map<String, List<DepartureTime>> departureTimesByLine = new HashMap<>();
        for (DepartureTime departureTime : departureTimesWithSecondaryTimes) {
            // Key here is only the route short name, coarser than the aggregator's headsign plus
            // line key.
            final String lineKey = createKey(departureTime);
            if (!departureTimesByLine.containsKey(lineKey)) {
                departureTimesByLine.put(lineKey, new ArrayList<>());
            }

            departureTimesByLine.get(lineKey).add(departureTime);
        }

        final List<DepartureTimeType> departureTimes = new ArrayList<>();
        // HashMap iteration order is unspecified, so lines do not come out in a fixed order;
        // within a line the time order is kept.
        for (final String lineKey : departureTimesByLine.keySet()) {
            final List<DepartureTime> departureTimesForLine = departureTimesByLine.get(lineKey);
            createAndAddLineHeader(departureTimes, lineKey, departureTimesForLine);
            departureTimes.addAll(departureTimesForLine);
        }

        return departureTimes;
    }

    private static void createAndAddLineHeader(List<DepartureTimeType> departureTimes, String line, List<DepartureTime> trainList) {
        // The header takes its agency from the line's first departure; each list holds at least
        // one entry because it is created when its first item is added.
        final DepartureTime reikDepTime = trainList.get(0);
        final String agency = reikDepTime.getAgency();
        departureTimes.add(new DepartureTimeLineHeader(line, agency));
    }

    private static String createKey(final DepartureTime departureTime) {
        return departureTime.getRouteShortName();
    }
}
