package nl.ns.android.domein.btm.departuretimes;

import hirondelle.date4j.DateTime;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.MultipleDepartureTimes;

public final class DepartureTimesAggregator {

    private DepartureTimesAggregator() {
        // Utility class constructor
    }

    private static final int MAX_SECONDARY_TIMES = 2;

    /**
     * Departures without an actual or planned time compare as equal to everything, so their sorted
     * position is not defined by time.
     */
    public static final Comparator<DepartureTime> departureTimeComparator = (t1, t2) -> compareActualOrPlanned(t1, t2);

    private static Boolean isAfterDateTime(DateTime referenceDateTime, DateTime departureTimeDateTime) {
        return departureTimeDateTime.gt(referenceDateTime);
    }

    /**
     * Keeps departures strictly after the reference and also those without any time.
     */
    private static boolean isActualOrPlannedNotBefore(DateTime referenceDateTime, DepartureTime departureTime) {
        return departureTime.getActualOrPlanned()
                .map(dateTime -> isAfterDateTime(referenceDateTime, dateTime))
                .orElse(Boolean.TRUE);
    }

    /***
     * @param departureTimes list of departures times in no specific order.
     * @param onlyPrimary if true, every departure is copied as is, without grouping.
     *                    If false, departures that share the same headsign and line are grouped: only the earliest
     *                    of every group is kept, with at most MAX_SECONDARY_TIMES of the following ones
     *                    as its secondary departure times.
     * @return a copy of the departures, in ascending departure time order,
     * where each departure can have zero or more secondary departure times (only if onlyPrimary is false),
     * which share the same line and headsign of the primary departure.
     */
    public static List<DepartureTime> createDepartureTimesWithSecondaryTimes(List<DepartureTime> departureTimes, boolean onlyPrimary) {

        // create grouped list
        List<DepartureTime> primaryDepartureTimes = new ArrayList<>();
        // Every input is copied, so changes to the result, such as added secondary times, never
        // reach the input objects.
        if (onlyPrimary) {
            for (DepartureTime departureTime : departureTimes) {
                primaryDepartureTimes.add(departureTime.copy());
            }
        } else {
            // Group key is headsign followed by route short name.
            HashMap<String, List<DepartureTime>> groups = new HashMap<>();
            departureTimes.forEach(departureTime -> addToGroup(groups, departureTime));

            // sort secondary times per group
            for (Map.Entry<String, List<DepartureTime>> stringListEntry : groups.entrySet()) {
                List<DepartureTime> group = stringListEntry.getValue();
                // The earliest departure of each group becomes the primary, with at most
                // MAX_SECONDARY_TIMES later ones attached; the rest are dropped.
                sortOnDepartureTimeAscending(group);
                DepartureTime primary = group.get(0);
                // Removed before taking the sublist so the primary does not list itself as a
                // secondary.
                group.remove(0);
                primary.getSecondaryDepartureTimes().addAll(group.subList(0, Math.min(MAX_SECONDARY_TIMES, group.size())));
                primaryDepartureTimes.add(primary);
            }
        }

        // sort primary groups
        Collections.sort(primaryDepartureTimes, departureTimeComparator);
        return primaryDepartureTimes;
    }

    private static String createKey(final DepartureTime departureTime) {
        // Concatenated without a separator, so different headsign and route pairs can form the
        // same key, e.g. "AB"+"1" and "A"+"B1".
        return new StringBuilder(departureTime.getHeadsign())
                .append(departureTime.getRouteShortName())
                .toString();
    }

    private static void addToGroup(final HashMap<String, List<DepartureTime>> groups, final DepartureTime departureTime) {
        final String key = createKey(departureTime);

        if (!groups.containsKey(key)) {
            groups.put(key, new ArrayList<>(5));
        }

        groups.get(key).add(departureTime.copy());
    }

    /**
     * In default mode all times are returned; otherwise only the entry at the current index, which
     * must be within range of depTimes.
     */
    public static MultipleDepartureTimes getDepartureTimes(final MultipleDepartureTimes depTimes, final DepartureTimesStopIndex index) {
        if (index.isDefault()) {
            return depTimes;
        } else {
            final MultipleDepartureTimes selection = new MultipleDepartureTimes();
            selection.add(depTimes.get(index.getCurrentIndex()));
            return selection;
        }
    }

    private static int compareActualOrPlanned(DepartureTime d1, DepartureTime d2) {
        if (d1.getActualOrPlanned().isPresent() && d2.getActualOrPlanned().isPresent()) {
            return d1.getActualOrPlanned().get().compareTo(d2.getActualOrPlanned().get());
        } else {
            return 0;
        }
    }

    /**
     * @param plannedDepartureTimes list of planned departure times
     * @param now                   current moment in time
     * @param minutesThreshold      minutes to subtract from now, to decide which planned departures to filter out.
     * @return a list of departure times which are after now minus the threshold, or have no time
     */
    public static List<DepartureTime> removePastDepartureTimes(List<DepartureTime> plannedDepartureTimes, DateTime now, int minutesThreshold) {

        // Spillover lets subtracting minutes cross midnight, e.g. 00:05 minus 10 becomes 23:55 of
        // the previous day.
        DateTime nowMinusMinutesThreshold = now
                .minus(0, 0, 0, 0, minutesThreshold, 0, 0, DateTime.DayOverflow.Spillover);

        return plannedDepartureTimes.stream()
                .filter(departureTime -> isActualOrPlannedNotBefore(nowMinusMinutesThreshold, departureTime))
                .collect(Collectors.toList());
    }

    /***
     * Sorts the list of departure times in ascending Departuretime order,
     * a sort on the actualOrPlanned component of the DepartureTime.
     * @param departureTimes The list of departures times to sort.
     */
    private static void sortOnDepartureTimeAscending(List<DepartureTime> departureTimes) {
        Collections.sort(departureTimes, departureTimeComparator);
    }
}
