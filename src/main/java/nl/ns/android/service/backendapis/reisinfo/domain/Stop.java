package nl.ns.android.service.backendapis.reisinfo.domain;

import hirondelle.date4j.DateTime;

import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.commonandroid.util.Optional;

/**
 * The Class Stop.
 */
public class Stop extends Location {

    private static final long serialVersionUID = -1354800181154105974L;
    private DateTime actualArrivalDateTime;
    private DateTime actualDepartureDateTime;
    private DateTime plannedArrivalDateTime;
    private DateTime plannedDepartureDateTime;

    private DateTime plannedPassingDateTime;

    private DateTime actualPassingDateTime;

    private Integer routeIdx;

    private String plannedDepartureTrack;

    private Integer actualArrivalTimeZoneOffset;
    private Integer actualDepartureTimeZoneOffset;
    private Integer plannedArrivalTimeZoneOffset;
    private Integer plannedDepartureTimeZoneOffset;
    private String actualArrivalTrack;
    private String plannedArrivalTrack;
    private String actualDepartureTrack;
    private String arrivalPrognosisType;

    private String departurePrognosisType;
    private Boolean cancelled;
    private Boolean borderStop;
    private Integer departureDelayInSeconds;
    private Integer arrivalDelayInSeconds;
    private Boolean passing;

    /**
     * Gets the actual arrival track.
     *
     * @return the actual arrival track
     */
    public String getActualArrivalTrack() {
        return actualArrivalTrack;
    }

    /**
     * Gets the actual departure track.
     *
     * @return the actual departure track
     */
    public String getActualDepartureTrack() {
        return actualDepartureTrack;
    }

    public DateTime getActualArrivalDateTime() {
        return actualArrivalDateTime;
    }

    public DateTime getActualDepartureDateTime() {
        return actualDepartureDateTime;
    }

    public DateTime getPlannedArrivalDateTime() {
        return plannedArrivalDateTime;
    }

    public void setPlannedArrivalDateTime(final DateTime plannedArrivalDateTime) {
        this.plannedArrivalDateTime = plannedArrivalDateTime;
    }

    /**
     * Gets the arrival date time: the actual arrival date time if there is one, otherwise the
     * planned arrival date time.
     *
     * @return the arrival date time
     */
    public DateTime getArrivalDateTime() {
        if (actualArrivalDateTime != null) {
            return actualArrivalDateTime;
        } else {
            return plannedArrivalDateTime;
        }
    }

    /**
     * Gets the arrival delay in seconds.
     *
     * @return the arrival delay in seconds
     */
    public Integer getArrivalDelayInSeconds() {
        return arrivalDelayInSeconds;
    }

    /**
     * Null when the response left the flag out.
     */
    public Boolean getCancelled() {
        return cancelled;
    }

    public DateTime getPlannedDepartureDateTime() {
        return plannedDepartureDateTime;
    }

    public void setPlannedDepartureDateTime(final DateTime plannedDepartureDateTime) {
        this.plannedDepartureDateTime = plannedDepartureDateTime;
    }

    /**
     * Gets the departure date time: the actual departure date time if there is one, otherwise the
     * planned departure date time.
     *
     * @return the departure date time
     */
    public DateTime getDepartureDateTime() {
        if (actualDepartureDateTime != null) {
            return actualDepartureDateTime;
        } else {
            return plannedDepartureDateTime;
        }
    }

    /**
     * Gets the departure delay in seconds.
     *
     * @return the departure delay in seconds
     */
    public Integer getDepartureDelayInSeconds() {
        return departureDelayInSeconds;
    }

    /**
     * Gets the planned arrival track.
     *
     * @return the planned arrival track
     */
    public String getPlannedArrivalTrack() {
        return plannedArrivalTrack;
    }

    /**
     * Get planned departure track.
     *
     * @return the planned departure track
     */
    public String getPlannedDepartureTrack() {
        return plannedDepartureTrack;
    }

    /**
     * @return route index
     */
    public Integer getRouteIdx() {
        return routeIdx;
    }

    /**
     * Looks the stop up by its UIC code; the result is absent when no station matches.
     */
    public Optional<Station> getStation() {
        return Optional.fromNullable(StationsUtil.getStationByUicCode(getUicCode()).orElse(null));
    }

    /**
     * A known delay may still be zero; the field is only null when no delay was reported.
     */
    public boolean hasArrivalDelay() {
        return (arrivalDelayInSeconds != null);
    }

    /**
     * Is there a departure delay for this stop?
     *
     * @return true, if a departure delay is known.
     */
    public boolean hasDepartureDelay() {
        return (departureDelayInSeconds != null);
    }

    /**
     * A stop lying exactly on the equator or the zero meridian is also treated as having no
     * location.
     */
    public boolean isLocationPresent() {
        return getLat() != 0.0 && getLng() != 0.0;
    }

    /**
     * Uses the actual departure time when present. A stop without any departure time, such as a
     * final stop, never counts as passed. Equal times do not count as passed.
     */
    public boolean isPassed(final DateTime currentDateTime) {
        DateTime dateTime = getDepartureDateTime();
        if (dateTime == null) {
            return false;
        }
        return dateTime.lt(currentDateTime);
    }

    public boolean isPassing() {
        // A missing passing flag is treated as a regular stop.
        return passing != null ? passing : false;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Shallow copy: DateTime values and the products reference are shared with the original. The
     * Location fields are copied explicitly here, so a field added to Stop or Location must also
     * be added to this method.
     */
    public Stop copy() {
        Stop stop = new Stop();
        stop.name = name;
        stop.lng = lng;
        stop.lat = lat;
        stop.city = city;
        stop.countryCode = countryCode;
        stop.uicCode = uicCode;
        stop.weight = weight;
        stop.products = products;
        stop.routeIdx = routeIdx;
        stop.departurePrognosisType = departurePrognosisType;
        stop.plannedDepartureDateTime = plannedDepartureDateTime;
        stop.plannedDepartureTimeZoneOffset = plannedDepartureTimeZoneOffset;
        stop.actualDepartureDateTime = actualDepartureDateTime;
        stop.actualDepartureTimeZoneOffset = actualDepartureTimeZoneOffset;
        stop.plannedDepartureTrack = plannedDepartureTrack;
        stop.actualDepartureTrack = actualDepartureTrack;
        stop.plannedPassingDateTime = plannedPassingDateTime;
        stop.actualPassingDateTime = actualPassingDateTime;
        stop.arrivalPrognosisType = arrivalPrognosisType;
        stop.plannedArrivalDateTime = plannedArrivalDateTime;
        stop.plannedArrivalTimeZoneOffset = plannedArrivalTimeZoneOffset;
        stop.actualArrivalDateTime = actualArrivalDateTime;
        stop.actualArrivalTimeZoneOffset = actualArrivalTimeZoneOffset;
        stop.plannedArrivalTrack = plannedArrivalTrack;
        stop.actualArrivalTrack = actualArrivalTrack;
        stop.cancelled = cancelled;
        stop.borderStop = borderStop;
        stop.passing = passing;
        stop.departureDelayInSeconds = departureDelayInSeconds;
        stop.arrivalDelayInSeconds = arrivalDelayInSeconds;
        return stop;
    }
}
