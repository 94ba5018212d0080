/*
 * Turns planned and actual DateTime values into a whole-minute delay and checks whether that delay
 * is positive.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import hirondelle.date4j.DateTime;

import nl.ns.android.util.datetime.DurationInSeconds;

public class DelayCalculator {
    public static int calculateDelayInMinutes(final DateTime plannedTime, final DateTime actualTime) {
        // A missing time counts as no delay instead of throwing.
        if (plannedTime == null || actualTime == null) {
            return 0;
        }
        // numSecondsFrom gives actual minus planned in seconds; integer division truncates toward
        // zero, so anything under one minute late gives 0.
        int delayInMinutes = (int) (plannedTime.numSecondsFrom(actualTime) / DurationInSeconds.ONE_MINUTE);
        return delayInMinutes;
    }

    public static boolean isDelayed(int delayInMinutes) {
        return delayInMinutes > 0;
    }
}
