/*
 * Read-only model of one stop on a trip leg: its date and time, station, track and a type string,
 * exposed only through getters.
 */
package nl.ns.android.activity.personalassistance.domain;

import hirondelle.date4j.DateTime;

public class PersonalAssitanceTripStop {

    private DateTime dateTime;

    private String station;

    private String track;

    private String type;

    public DateTime getDateTime() {
        return dateTime;
    }

    public String getStation() {
        return station;
    }

    public String getTrack() {
        return track;
    }

    public String getType() {
        return type;
    }
}
