/*
 * Reduces a journey's stops to the ones to draw. determineStopsToDraw keeps, in their original
 * order, each stop for which getVisibility returns VISIBLE. getVisibility hides a stop only when
 * it counts as passed and showPassed is false.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.view.View;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

import nl.ns.lib.departures.domain.trainjourney.JourneyStop;

public final class StopVisibility {

    private StopVisibility() {
        // No instance creation from static helper class.
    }

    /**
     * Returns a new list and leaves the input unchanged; an empty input gives an empty list.
     */
    public static List<JourneyStop> determineStopsToDraw(List<JourneyStop> stops, boolean showPassed, DateTime currentDateTime) {
        List<JourneyStop> stopsForList = new ArrayList<>();
        for (JourneyStop stop : stops) {
            if (getVisibility(showPassed, stop, currentDateTime) == View.VISIBLE) {
                stopsForList.add(stop);
            }
        }

        return stopsForList;
    }

    public static int getVisibility(boolean showPassed, JourneyStop journeyStop, DateTime currentDateTime) {
        // A passed stop stays visible until five minutes after it was passed.
        if (!showPassed && journeyStop.isPassed(currentDateTime.minus(0, 0, 0, 0, 5, 0, 0, DateTime.DayOverflow.Spillover))) {
            return View.GONE;
        }
        return View.VISIBLE;
    }
}
