/*
 * Describes the start or end point of a trip leg on top of the inherited Location fields, keeping
 * planned and actual values side by side for time and track. Derived getters prefer the actual
 * value when one is known and fall back to the planned one. Delay is computed from the two times.
 * copy builds a new instance field by field. Setters let callers overwrite the planned and actual
 * time and track, and the assistance flag, after creation.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;

@SuppressWarnings({"UnusedDeclaration", "InstanceVariableMayNotBeInitialized"}) public class TripOriginDestination extends Location {

    private static final long serialVersionUID = -8537601286398586419L;

    private DateTime plannedDateTime;
    private DateTime actualDateTime;
    private String plannedTrack;
    private String actualTrack;
    private String prognosisType;
    private TripOriginDestinationType type;
    // Starts as an empty list, so a fresh instance returns an empty list here rather than null
    // until the field is replaced.
    private List<String> travelAssistanceMeetingPoints = new ArrayList<>();
    private List<Note> notes;
    private TravelAssistanceBookingInfo travelAssistanceBookingInfo;
    private boolean personalAssistanceRequired;

    private Integer plannedTimeZoneOffset;
    private Integer actualTimeZoneOffset;

    private ExitSide exitSide;

    private CheckinStatus checkinStatus;

    private DateTime dateTime;

    // Copies every field by reference, including the inherited Location fields. The copy therefore
    // shares the same notes and meeting-point list objects with the source, and a change to a list
    // made through one is visible through the other.
    public TripOriginDestination copy() {

        final TripOriginDestination location = new TripOriginDestination();
        location.name = name;
        location.lng = lng;
        location.lat = lat;
        location.city = city;
        location.countryCode = countryCode;
        location.uicCode = uicCode;
        location.weight = weight;
        location.products = products;
        location.type = type;
        location.prognosisType = prognosisType;
        location.plannedTimeZoneOffset = plannedTimeZoneOffset;
        location.plannedDateTime = plannedDateTime;
        location.actualTimeZoneOffset = actualTimeZoneOffset;
        location.actualDateTime = actualDateTime;
        location.plannedTrack = plannedTrack;
        location.actualTrack = actualTrack;
        location.exitSide = exitSide;
        location.checkinStatus=checkinStatus;
        location.dateTime=dateTime;
        location.travelAssistanceBookingInfo=travelAssistanceBookingInfo;
        location.travelAssistanceMeetingPoints=travelAssistanceMeetingPoints;
        location.notes=notes;
        location.personalAssistanceRequired=personalAssistanceRequired;
        return location;
    }

    public DateTime getActualDateTime() {
        return actualDateTime;
    }

    public Integer getActualTimeZoneOffset() {
        return actualTimeZoneOffset;
    }

    public String getActualTrack() {
        return actualTrack;
    }

    public CheckinStatus getCheckinStatus() {
        return checkinStatus;
    }

    public DateTime getDateTime() {
        if (actualDateTime != null) {
            return actualDateTime;
        }
        return plannedDateTime;
    }

    // Present only when an actual time exists and the whole-minute difference is non-zero. The
    // seconds between the planned and actual time are cast to int and divided by 60, truncating
    // toward zero. So 150 seconds gives 2, and 59 seconds gives 0, which is reported as absent.
    // Relies on plannedDateTime being set whenever actualDateTime is.
    public Optional<Integer> getDelayInMinutes() {
        if (getActualDateTime() != null) {
            final int delayInMinutes = (int) getPlannedDateTime().numSecondsFrom(getActualDateTime()) / 60;
            if (delayInMinutes != 0) {
                return Optional.of(delayInMinutes);
            }
        }

        return Optional.absent();
    }

    public Optional<ExitSide> getExitSide() {
        return Optional.fromNullable(exitSide);
    }

    public List<Note> getNotes() {
        return notes;
    }

    public DateTime getPlannedDateTime() {
        return plannedDateTime;
    }

    public Integer getPlannedTimeZoneOffset() {
        return plannedTimeZoneOffset;
    }

    public String getPlannedTrack() {
        return plannedTrack;
    }

    public String getPrognosisType() {
        return prognosisType;
    }

    public Optional<Station> getStation() {
        // The StationsUtil lookup result, which offers orElse, is unwrapped to null and rewrapped
        // in this project's Optional. A UIC code with no known station therefore yields absent.
        return Optional.fromNullable(StationsUtil.getStationByUicCode(getUicCode()).orElse(null));
    }

    public String getTrack() {
        // The actual track wins whenever it is non-null, even if it is empty. Otherwise the
        // planned track is used, with null turned into an empty string, so this never returns
        // null.
        return actualTrack != null ? actualTrack : Strings.nullToEmpty(plannedTrack);
    }

    public TravelAssistanceBookingInfo getTravelAssistanceBookingInfo() {
        return travelAssistanceBookingInfo;
    }

    public List<String> getTravelAssistanceMeetingPoints() {
        return travelAssistanceMeetingPoints;
    }

    public TripOriginDestinationType getType() {
        return type;
    }

    public boolean isDelayedWithThreshold(final int delayThresholdInMinutes) {
        // The comparison is strictly greater than: with a threshold of 3, a 3-minute delay gives
        // false and a 4-minute delay gives true. No delay gives false.
        return getDelayInMinutes().isPresent() && getDelayInMinutes().get() > delayThresholdInMinutes;
    }

    public boolean isPersonalAssistanceRequired() {
        return personalAssistanceRequired;
    }

    public boolean isPlannedTrack() {
        // True when no actual track is known, or when both tracks match ignoring case, so planned
        // 5a and actual 5A count as planned. A null planned track is compared as an empty string.
        return actualTrack == null || Strings.nullToEmpty(plannedTrack).equalsIgnoreCase(actualTrack);
    }

    public boolean isStation() {
        return type == TripOriginDestinationType.STATION;
    }

    public void setActualDateTime(final DateTime actualDateTime) {
        this.actualDateTime = actualDateTime;
    }

    public void setActualTrack(final String actualTrack) {
        this.actualTrack = actualTrack;
    }

    public void setPersonalAssistanceRequired(final boolean personalAssistanceRequired) {
        this.personalAssistanceRequired = personalAssistanceRequired;
    }

    public void setPlannedDateTime(final DateTime plannedDateTime) {
        this.plannedDateTime = plannedDateTime;
    }

    public void setPlannedTrack(final String plannedTrack) {
        this.plannedTrack = plannedTrack;
    }

}
