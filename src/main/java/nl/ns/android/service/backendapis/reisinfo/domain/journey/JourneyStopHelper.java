/*
 * Selects the stops of one branch of a journey that splits or combines, chosen by a UIC code, and
 * otherwise returns all non-passing stops. Each helper wraps the non-passing stops in a
 * synchronous RxJava Observable that every chain re-reads from the start, and blockingGet collects
 * each chain into a list.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JourneyStopHelper {

    private JourneyStopHelper() {
    }

    public static List<JourneyStop> getStops(Journey journey, String uicCode, JourneyStopStatus journeyStopStatus) {
        if (journeyStopStatus == null) {
            return journey.getStopsExcludingPassing();
        }

        if (journeyStopStatus == JourneyStopStatus.SPLIT) {
            return getStopsForSplit(journey, uicCode);
        }

        if (journeyStopStatus == JourneyStopStatus.COMBINE) {
            return getStopsForCombine(journey, uicCode);
        }

        return journey.getStopsExcludingPassing();
    }

    private static List<JourneyStop> getStopsForCombine(Journey journey, String uicCode) {
        Observable<JourneyStop> observable = Observable.fromIterable(journey.getStopsExcludingPassing());

        // takeUntil keeps the matching item, so firstRoute runs up to and including the COMBINE
        // stop.
        List<JourneyStop> firstRoute = observable.takeUntil(
                stop -> stop.getStatus() == JourneyStopStatus.COMBINE)
                .toList()
                .blockingGet();

        // Stops after the first DESTINATION that follows the combine; e.g. statuses A ORIGIN, B
        // STOP, C COMBINE, D STOP, E DESTINATION, F ORIGIN, G STOP give F, G.
        List<JourneyStop> secondRoute = observable.skipWhile(stop -> stop.getStatus() != JourneyStopStatus.COMBINE)
                .skipWhile(stop -> stop.getStatus() != JourneyStopStatus.DESTINATION)
                .skip(1)
                .toList()
                .blockingGet();

        List<JourneyStop> targetRoute = new ArrayList<>(journey.getStopsExcludingPassing().size());

        // Requires a first non-passing stop with a Location. If its UIC code equals uicCode the
        // result in that example is A, B, C, D, E, otherwise F, G, C, D, E.
        if (firstRoute.get(0).getStop().getUicCode().equals(uicCode)) {
            targetRoute.addAll(firstRoute);
            targetRoute.addAll(observable.skipWhile(stop -> stop.getStatus() != JourneyStopStatus.COMBINE)
                    .skip(1)
                    .takeUntil(stop -> stop.getStatus() == JourneyStopStatus.DESTINATION)
                    .toList()
                    .blockingGet());

        } else {
            targetRoute.addAll(secondRoute);
            targetRoute.addAll(observable.skipWhile(stop -> stop.getStatus() != JourneyStopStatus.COMBINE)
                    .takeUntil(stop -> stop.getStatus() == JourneyStopStatus.DESTINATION)
                    .toList()
                    .blockingGet());
        }

        return targetRoute;
    }

    private static List<JourneyStop> getStopsForSplit(Journey journey, String uicCode) {
        Observable<JourneyStop> observable = Observable.fromIterable(journey.getStopsExcludingPassing());

        Observable<JourneyStop> firstRoute = observable.takeUntil(
                stop -> stop.getStatus() == JourneyStopStatus.SPLIT);

        List<JourneyStop> stops = new ArrayList<>(journey.getStopsExcludingPassing());
        Collections.reverse(stops);

        // Keeps everything up to and including the SPLIT, then only later stops whose first
        // arrival ends at uicCode, compared case-sensitively; e.g. A ORIGIN, B SPLIT, C to X, D to
        // Y, E to X with uicCode X give A, B, C, E.
        return Observable.concat(
                firstRoute,
                observable.skipWhile(stop -> stop.getStatus() != JourneyStopStatus.SPLIT)
                        .skip(1)
                        .filter(stop -> stop.getArrival().isPresent()
                                && stop.getArrival().get().getDestination().getUicCode().equals(uicCode)))
                .toList()
                .blockingGet();
    }
}
