/*
 * Holds one day's opening hours as time strings. An end of 00:00 is reported as 24:00, so a
 * whole-day span can be recognised from its start and end alone.
 */
package nl.ns.android.activity.stations.domein;

import java.io.Serializable;

public class Openingstijd implements Serializable {

    private int dayOfWeek;
    private String startTime;
    private String endTime;
    private boolean closesNextDay;

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public String getEndTime() {
        return "00:00".equals(endTime) ? "24:00" : endTime; // an end time of '00:00' means '24:00'
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isClosesNextDay() {
        return closesNextDay;
    }

    /**
     * True only when the start is 00:00 and getEndTime gives 24:00; a stored 00:00 to 00:00 also
     * counts, because getEndTime turns that end into 24:00.
     */
    public boolean isOpenAllDay() {
        return "00:00".equals(startTime) && "24:00".equals(getEndTime());
    }
}
