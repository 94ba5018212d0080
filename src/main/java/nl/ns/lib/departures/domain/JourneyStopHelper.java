package nl.ns.lib.departures.domain;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ns.lib.departures.domain.trainjourney.Journey;
import nl.ns.lib.departures.domain.trainjourney.JourneyStop;
import nl.ns.lib.departures.domain.trainjourney.JourneyStopStatus;

/**
 * Helper class for JourneyStop operations.
 */
public final class JourneyStopHelper
{
    /**
     * A null or unrecognised status yields all non-passing stops; only SPLIT and COMBINE reshape
     * the list.
     */
    public static List<JourneyStop> getStops(Journey journey, String stopUicCode, JourneyStopStatus journeyStopStatus)
    {
        if (journeyStopStatus == null)
        {
            return journey.getStopsExcludingPassing();
        }

        if (journeyStopStatus == JourneyStopStatus.SPLIT)
        {
            return getSplitStops(journey, stopUicCode);
        }

        if (journeyStopStatus == JourneyStopStatus.COMBINE)
        {
            return getCombinedStops(journey, stopUicCode);
        }

        return journey.getStopsExcludingPassing();
    }

    /**
     * This assumes the journey holds a COMBINE stop and, after it, a DESTINATION stop. The first
     * stop decides which of the two sub-journeys the given UIC code belongs to.
     */
    private static List getCombinedStops(Journey journey, String stopUicCode)
    {
        Observable<JourneyStop> stops = Observable.fromIterable(journey.getStopsExcludingPassing());

        // takeUntil includes the COMBINE stop itself, so this list runs from the first stop
        // through the combine point.
        List<JourneyStop> samenrijdenSections = stops.takeUntil(
                journeyStop ->
                {
                    JourneyStopStatus status = journeyStop.getStatus();
                    return (status == JourneyStopStatus.COMBINE);
                })
                .toList().blockingGet();

        // This gives the stops after the first DESTINATION that follows COMBINE, which is the
        // other sub-journey.
        List<JourneyStop> samenrijdendSections = stops.skipWhile(
                journeyStop -> journeyStop.getStatus() != JourneyStopStatus.COMBINE).skipWhile(journeyStop -> journeyStop.getStatus() != JourneyStopStatus.DESTINATION).skip(1).toList().blockingGet();

        List<JourneyStop> result = new ArrayList<>(journey.getStopsExcludingPassing().size());
        // The first part of the result consists of the samenrijden or samenrijdend stops ...
        if (samenrijdenSections.get(0).getStop().getUicCode().equals(stopUicCode))
        {
            // The stopUicCode is on the samenrijden sub-journey
            result.addAll(samenrijdenSections);
            // .. followed by the REMAINING stops AFTER takeUntil, because we've skip the samenrijdend sections
            // in the second query ...
            List<JourneyStop> remainingStops = stops.skipWhile(journeyStop -> journeyStop.getStatus() != JourneyStopStatus.COMBINE).skip(1).takeUntil(journeyStop -> journeyStop.getStatus() == JourneyStopStatus.DESTINATION).toList().blockingGet();
            result.addAll(remainingStops);
        }
        else
        {
            // The stopUicCode is on the samenrijdend sub-journey
            result.addAll(samenrijdendSections);
            // .. followed by the REMAINING stops AFTER takeUntil, because we've skip the samenrijden sections
            // in the second query ...
            List<JourneyStop> remainingStops = stops.skipWhile(journeyStop -> journeyStop.getStatus() != JourneyStopStatus.COMBINE).takeUntil(journeyStop -> journeyStop.getStatus() == JourneyStopStatus.DESTINATION).toList().blockingGet();
            result.addAll(remainingStops);
        }
        return result;
    }

    /**
     * The result is the stops up to and including the SPLIT stop, followed by the later stops
     * whose arrival destination matches stopUicCode.
     */
    private static List getSplitStops(Journey journey, String stopUicCode)
    {
        // The first part of the result consists of the REMAINING stops BEFORE takeUntil
        Observable<JourneyStop> stops = Observable.fromIterable(journey.getStopsExcludingPassing());

        Observable<JourneyStop> results = stops.takeUntil(
                journeyStop ->
                {
                    JourneyStopStatus status = journeyStop.getStatus();
                    return (status == JourneyStopStatus.SPLIT);
                });

        // The second part of the result consists of the split stops with the need destination.
        List<JourneyStop> stopsCopy = new ArrayList<>(journey.getStopsExcludingPassing());
        // stopsCopy is reversed but never read; splits is built from the original order.
        Collections.reverse(stopsCopy);
        Observable<JourneyStop> splits = stops.skipWhile(journeyStop ->
                journeyStop.getStatus() != JourneyStopStatus.SPLIT)
                .skip(1)
                .filter(journeyStop ->
                        journeyStop
                                .getArrival()
                                .isPresent() && journeyStop
                                .getArrival()
                                .get()
                                .getDestination()
                                .getUicCode()
                                .equals(stopUicCode));

        // concat keeps the before-split part first, so the order follows the journey.
        results = Observable.concat(results, splits);
        return results.toList().blockingGet();
    }
}
