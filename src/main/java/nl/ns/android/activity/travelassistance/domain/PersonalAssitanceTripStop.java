/*
 * Holds one trip stop as a type string, a date4j DateTime, a station and a track. The
 * four-argument constructor sets all four and they are exposed read-only through getters. The
 * no-argument constructor leaves every field null.
 */
package nl.ns.android.activity.travelassistance.domain;

import hirondelle.date4j.DateTime;

public class PersonalAssitanceTripStop {
    private String type;
    private DateTime dateTime;
    private String station;
    private String track;

    public PersonalAssitanceTripStop() {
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

    public String getType() {
        return type;
    }

    public PersonalAssitanceTripStop(String type, DateTime dateTime, String station, String track) {
        this.type = type;
        this.dateTime = dateTime;
        this.station = station;
        this.track = track;
    }
}
