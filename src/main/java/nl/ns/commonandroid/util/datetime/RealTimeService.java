/*
 * Returns the current date-time from the system clock in the default time zone.
 */
package nl.ns.commonandroid.util.datetime;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

public class RealTimeService implements TimeService {
    @Override
    public DateTime getCurrentTime() {
        return DateTime.now(TimeZone.getDefault());
    }
}
