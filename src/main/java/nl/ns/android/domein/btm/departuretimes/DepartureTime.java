/*
 * Holds one departure of a route from a stop as read from JSON: planned and actual times, route
 * details and a direction string. Derived getters pick the actual departure over the planned one.
 * They compute delays in seconds and minutes until departure, and map the type and direction
 * strings to enums. A nested list can hold further departures, and copy makes a field-by-field
 * duplicate.
 */
package nl.ns.android.domein.btm.departuretimes;

import com.google.gson.annotations.SerializedName;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.domein.btm.BtmStop;
import nl.ns.android.domein.btm.RouteTypeEnum;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;

/**
 * A departure time for a route at a specific stop.
 */
@SuppressWarnings("unused") //used by gsonbuilder.
public class DepartureTime implements Serializable, DepartureTimeType {

    private static final long serialVersionUID = -2383647266064626933L;
    /**
     * Final and returned directly by its getter, so callers fill or read this very list; copy does
     * not carry it over.
     */
    private final List<DepartureTime> secondaryDepartureTimes = new ArrayList<>();
    private DateTime plannedDeparture;
    private DateTime actualDeparture;
    private DateTime plannedArrival;
    private DateTime actualArrival;
    @SerializedName("agencyName")
    private String agency;
    @SerializedName("routeColor")
    private String color;
    private String routeShortName;
    private String routeId;
    private BtmStop stop;
    /**
     * The JSON key "routeType" fills this raw string; getType converts it to RouteTypeEnum on each
     * call.
     */
    @SerializedName("routeType")
    private String type;
    private String direction;
    private String headsign;
    @SerializedName("routeUrl")
    private String url;
    private String realtimeTripId;

    /**
     * Copies every scalar field, but the copy starts with an empty secondaryDepartureTimes list.
     * It also refers to the same BtmStop object as the original.
     */
    public DepartureTime copy() {
        DepartureTime departureTime = new DepartureTime();
        departureTime.realtimeTripId = this.realtimeTripId;
        departureTime.agency = this.agency;
        departureTime.routeShortName = this.routeShortName;
        departureTime.routeId = this.routeId;
        departureTime.color = this.color;
        departureTime.url = this.url;
        departureTime.stop = this.stop;
        departureTime.direction = this.direction;
        departureTime.type = this.type;
        departureTime.headsign = this.headsign;
        departureTime.plannedDeparture = this.plannedDeparture;
        departureTime.actualDeparture = this.actualDeparture;
        departureTime.plannedArrival = this.plannedArrival;
        departureTime.actualArrival = this.actualArrival;
        return departureTime;
    }

    public DateTime getActualArrival() {
        return actualArrival;
    }

    public DateTime getActualDeparture() {
        return actualDeparture;
    }

    /**
     * Covers departure only: the actual time if set, otherwise the planned one, which may also be
     * missing.
     */
    public Optional<DateTime> getActualOrPlanned() {
        if (actualDeparture != null) {
            return Optional.of(actualDeparture);
        }
        return Optional.fromNullable(plannedDeparture);
    }

    public String getAgency() {
        return agency;
    }

    /**
     * Seconds between planned and actual arrival from numSecondsFrom; 0 when either time is
     * missing.
     */
    public long getArrivalDelayInSeconds() {
        if (actualArrival != null && plannedArrival != null) {
            return plannedArrival.numSecondsFrom(actualArrival);
        }
        return 0L;
    }

    public String getColor() {
        return color;
    }

    public long getDepartureDelayInSeconds() {
        if (actualDeparture == null || plannedDeparture == null) {
            return 0L;
        }
        return plannedDeparture.numSecondsFrom(actualDeparture);
    }

    /**
     * A null or unknown direction gives OUTBOUND here, even though isOutbound and isReturn both
     * return false for it.
     */
    public DepartureTimeDirection getDepartureTimeDirection() {
        return DepartureTimeDirection.fromCode(direction);
    }

    public String getDirection() {
        return direction;
    }

    public String getHeadsign() {
        return Strings.nullToEmpty(headsign);
    }

    public DateTime getPlannedArrival() {
        return plannedArrival;
    }

    public DateTime getPlannedDeparture() {
        return plannedDeparture;
    }

    public String getRealtimeTripId() {
        return realtimeTripId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getRouteShortName() {
        return routeShortName;
    }

    public List<DepartureTime> getSecondaryDepartureTimes() {
        return secondaryDepartureTimes;
    }

    public BtmStop getStop() {
        return stop;
    }

    /**
     * Returns 0 when currentTime is null or no departure time is known. Otherwise it takes the
     * seconds from now to the chosen time and truncates them to whole minutes, so 150 seconds
     * gives 2.
     */
    public int getTimeTillDepartureInMinutes(DateTime currentTime) {
        if (currentTime == null) {
            return 0;
        }
        Optional<DateTime> actualOrPlanned = getActualOrPlanned();
        if (actualOrPlanned.isPresent()) {
            return (int) currentTime.numSecondsFrom(actualOrPlanned.get()) / 60;
        }
        return 0;
    }

    public RouteTypeEnum getType() {
        return RouteTypeEnum.fromCode(type);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Exact case-insensitive comparison; null or any other string returns false.
     */
    public boolean isOutbound() {
        return "outbound".equalsIgnoreCase(direction);
    }

    public boolean isReturn() {
        return "return".equalsIgnoreCase(direction);
    }

    public void setActualArrival(DateTime actualArrival) {
        this.actualArrival = actualArrival;
    }

    public void setActualDeparture(DateTime actualDeparture) {
        this.actualDeparture = actualDeparture;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public void setPlannedArrival(DateTime plannedArrival) {
        this.plannedArrival = plannedArrival;
    }

    public void setPlannedDeparture(DateTime plannedDeparture) {
        this.plannedDeparture = plannedDeparture;
    }

    public void setRealtimeTripId(String realtimeTripId) {
        this.realtimeTripId = realtimeTripId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRouteShortName(String routeShortName) {
        this.routeShortName = routeShortName;
    }

    public void setStop(BtmStop stop) {
        this.stop = stop;
    }
}
