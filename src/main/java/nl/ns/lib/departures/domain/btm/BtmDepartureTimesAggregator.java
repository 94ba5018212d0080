package nl.ns.lib.departures.domain.btm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.ZonedDateTime;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Aggregates BtmDepartureTimes
 */
public final class BtmDepartureTimesAggregator
{
    /**
     * Compares actual departure when known, otherwise planned. Both sides must return a non-null
     * time.
     */
    public static final Comparator<BtmDepartureTime> departureTimeComparator = (d1, d2) -> d1.getActualOrPlannedDeparture().compareTo(d2.getActualOrPlannedDeparture());

    public static boolean matchesDirection(BtmDepartureTimeDirection direction, BtmDepartureTime departure)
    {
        return direction.equals(departure.getDirection());
    }

    public static boolean isDepartureAfter(ZonedDateTime startDate, BtmDepartureTime departureTime)
    {
        ZonedDateTime time = departureTime.getActualOrPlannedDeparture();
        // This comparison is strict, so a departure exactly at startDate is excluded.
        return time.isAfter(startDate);
    }

    /**
     * Groups by route headsign and short name
     */
    public static void groupByHeadsignAndRoute(HashMap<String, List<BtmDepartureTime>> grouped, BtmDepartureTime time)
    {
        // The key concatenates headsign and route short name with no separator, so "A"+"BC" and
        // "AB"+"C" share a group.
        String key = routeKey(time);
        if (!grouped.containsKey(key))
        {
            grouped.put(key, new ArrayList<>(5));
        }
        grouped.get(key).add(time);
    }

    /**
     * Returns the departures sorted by departure time. Unless the flag is set, the departures are
     * grouped by headsign and route; only the earliest departure of each group is kept, with up to
     * two following departures of that group attached as its secondary departure times.
     */
    public static List<BtmDepartureTime> createDepartureTimesWithSecondaryTimes(List<BtmDepartureTime> departureTimes,
                                                                                boolean attachAccessTimesToRouteFirst)
    {
        List<BtmDepartureTime> result = new ArrayList<>();
        // When the flag is set, departures are only copied and sorted, with no grouping and no
        // secondary times.
        if (attachAccessTimesToRouteFirst)
        {
            result.addAll(departureTimes);
        }
        else
        {
            HashMap<String, List<BtmDepartureTime>> groupedDepartures = new HashMap<>();
            departureTimes.forEach(time -> groupByHeadsignAndRoute(groupedDepartures, time));

            // HashMap iteration order is arbitrary, which is why the result is sorted again at the
            // end.
            for (Map.Entry<String, List<BtmDepartureTime>> group : groupedDepartures.entrySet())
            {
                List<BtmDepartureTime> value = group.getValue();
                sortByDeparture(value);
                // Groups are never empty because each is created together with its first
                // departure.
                BtmDepartureTime first = value.get(0);
                value.remove(0);
                if (first.getSecondaryDepartureTimes() != null)
                {
                    // At most two later departures are attached. For example, a group of 4 keeps
                    // the earliest and attaches the 2nd and 3rd. Nothing is attached when the list
                    // is null.
                    first.getSecondaryDepartureTimes().addAll(value.subList(0, Math.min(2, value.size())));
                }
                result.add(first);
            }
        }
        Collections.sort(result, departureTimeComparator);
        return result;

    }

    private static String routeKey(BtmDepartureTime departureTime)
    {
        return departureTime.getHeadsign() + departureTime.getRouteShortName();
    }

    private static void sortByDeparture(List<BtmDepartureTime> departureTimes)
    {
        Collections.sort(departureTimes, departureTimeComparator);
    }

    /**
     * Get a list of departuretimes filtered by the given direction
     *
     * @param departureTimes The list of departures to filter.
     * @param direction      The departure direction. If null, nothing is filtered.
     * @return Non-null list of filtered departure times.
     */
    @NonNull
    public static List<BtmDepartureTime> filterByDirection(@Nullable List<BtmDepartureTime> departureTimes,
                                                           @Nullable BtmDepartureTimeDirection direction)
    {

        // Null or empty input gives an immutable empty list, and a null direction returns the
        // input list itself, not a copy.
        if (departureTimes == null || departureTimes.isEmpty())
        {
            return Collections.emptyList();
        }

        if (direction == null)
        {
            return departureTimes;
        }

        return departureTimes
                .stream()
                .filter(departure -> matchesDirection(direction, departure))
                .collect(Collectors.toList());
    }

    /**
     * Filter a given list of departure times by the given direction.
     *
     * @param departuresForStops A list of departure times for a stop
     * @param direction          The direction to filter.
     * @return List of filtered departure times for a stop.
     */
    @NonNull
    public static List<DepartureTimesForBtmStop> getDepartureTimes(@NonNull List<DepartureTimesForBtmStop> departuresForStops,
                                                                   @Nullable BtmDepartureTimeDirection direction)
    {
        List<DepartureTimesForBtmStop> departures = new ArrayList<>();

        for (DepartureTimesForBtmStop departureTimesForBtmStop : departuresForStops)
        {
            List<BtmDepartureTime> filteredTimes = filterByDirection(departureTimesForBtmStop.toDepartureTimesWithStop(), direction);
            // Stops left with no matching departures are dropped from the result.
            if (!filteredTimes.isEmpty())
            {
                departures.add(new DepartureTimesForBtmStop(filteredTimes, departureTimesForBtmStop.getStop()));
            }
        }

        return departures;
    }

    /**
     * Removes past departure times from the list of departure times.
     *
     * @param departureTimes The list.
     * @param requestTime    The time at which the request was made.
     * @param minutesInPast  The amount of minutes before the request time a departure time should be kept
     */
    public static List<BtmDepartureTime> removePastDepartureTimes(List<BtmDepartureTime> departureTimes, ZonedDateTime requestTime, int minutesInPast)
    {
        // For example, a request at 10:00 with minutesInPast 2 keeps departures strictly after
        // 09:58.
        ZonedDateTime earliestAllowedDepartureTime = requestTime.minusMinutes(minutesInPast);

        return departureTimes
                .stream()
                .filter(departure -> isDepartureAfter(earliestAllowedDepartureTime, departure))
                .collect(Collectors.toList());
    }

}
