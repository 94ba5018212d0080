/*
 * Value object for one stop of an assistance trip leg: a type string, time, station and track, set
 * once by the constructor and read through getters.
 */
package nl.ns.android.activity.travelassistance.domain;

import hirondelle.date4j.DateTime;

public class PersonalAssistanceTripStop {

    /**
     * Leaves all four fields null.
     */
    public PersonalAssistanceTripStop() {
    }

    private String type;
    private DateTime dateTime;

    private String station;
    private String track;

    public PersonalAssistanceTripStop(String type, DateTime dateTime, String station, String track) {
        this.type = type;
        this.dateTime = dateTime;
        this.station = station;
        this.track = track;
    }

    public String getType() {
        return type;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public String getStation() {
        return station;
    }

    public String getTrack() {
        return track;
    }
}
