/*
 * A single scheduled departure of a route at a stop, read from JSON via Gson field names, with
 * planned and actual departure and arrival times. Getters derive delays and minutes to departure
 * from these times, treating a missing time as zero delay or zero minutes. The direction code is
 * interpreted twice: once through DepartureTimeDirection.fromCode and once by direct string
 * comparison.
 */
package nl.ns.lib.departures.domain.btm;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.framework.json.JsonClass;

@JsonClass
public final class DepartureTime implements Serializable, DepartureTimeType {
    /**
     * Default value if an attribute is not known
     */
    private static final String VALUE_UNKNOWN = "";
    /**
     * Returned by getHeadsign in place of a null headsign, so callers of that getter never receive
     * null.
     */
    private static final long serialVersionUID = -2383647266064626933L;
    private String realtimeTripId;
    @SerializedName("agencyName")
    private String agency;
    private String routeShortName;
    private String routeId;
    @SerializedName("routeColor")
    private String color;
    @SerializedName("routeUrl")
    private String url;
    private BtmStop stop;
    private String direction;
    @SerializedName("routeType")
    private String type;
    private String headsign;
    private DateTime plannedDeparture;
    private DateTime actualDeparture;
    private DateTime plannedArrival;
    private DateTime actualArrival;

    /**
     * Final and handed out directly by getSecondaryDepartureTimes, so callers add to this very
     * list. It is not copied by copy() and not printed by toString().
     */
    private final List<DepartureTime> secondaryDepartureTimes = new ArrayList<>();

    public static Integer minutesBetween(final DateTime first, final DateTime second) {
        return calculateMinutesBetween(first, second);
    }

    /**
     * numSecondsFrom counts from first to second, so the result is positive when second is later.
     * Division truncates toward zero: 150 s gives 2 and -90 s gives -1.
     */
    private static Integer calculateMinutesBetween(final DateTime first, final DateTime second) {
        return (int) (first.numSecondsFrom(second) / 60);
    }

    /**
     * Copies field references only, so stop and the DateTime values are shared with the original.
     * The new object starts with an empty secondary departures list.
     */
    public DepartureTime copy() {
        final DepartureTime copy = new DepartureTime();

        copy.realtimeTripId = realtimeTripId;
        copy.agency = agency;
        copy.routeShortName = routeShortName;
        copy.routeId = routeId;
        copy.color = color;
        copy.url = url;
        copy.stop = stop;
        copy.direction = direction;
        copy.type = type;
        copy.headsign = headsign;
        copy.plannedDeparture = plannedDeparture;
        copy.actualDeparture = actualDeparture;
        copy.plannedArrival = plannedArrival;
        copy.actualArrival = actualArrival;
        return copy;
    }

    public DateTime getActualArrival() {
        return actualArrival;
    }

    public DateTime getActualDeparture() {
        return actualDeparture;
    }

    /**
     * Prefers the actual departure and falls back to the planned one. The result is empty only
     * when both are null.
     */
    public Optional<DateTime> getActualOrPlanned() {
        if (actualDeparture != null) {
            return Optional.of(actualDeparture);
        } else {
            return Optional.ofNullable(plannedDeparture);
        }
    }

    public String getAgency() {
        return agency;
    }

    /**
     * Positive when arrival is late: planned 10:00:00 and actual 10:05:00 give 300. An early
     * arrival gives a negative value, and 0 is returned if either time is missing.
     */
    public long getArrivalDelayInSeconds() {
        if (actualArrival != null) {
            if (plannedArrival != null) {
                return plannedArrival.numSecondsFrom(actualArrival);
            }
        }
        return 0;
    }

    public String getColor() {
        return color;
    }

    /**
     * Uses the same sign rule as the arrival delay: planned 10:00:00 and actual 09:59:30 give -30.
     * The result is 0 when either time is absent.
     */
    public long getDepartureDelayInSeconds() {
        if (actualDeparture != null) {
            if (plannedDeparture != null) {
                return plannedDeparture.numSecondsFrom(actualDeparture);
            }
        }
        return 0;
    }

    /**
     * A null or unrecognised direction yields OUTBOUND here, while isOutbound returns false for
     * the same value.
     */
    public DepartureTimeDirection getDepartureTimeDirection() {
        return DepartureTimeDirection.fromCode(direction);
    }

    public String getDirection() {
        return direction;
    }

    public String getHeadsign() {
        return headsign != null ? headsign : VALUE_UNKNOWN;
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

    @Nullable
    public BtmStop getStop() {
        return stop;
    }

    /**
     * Measures from dateTime to the actual-or-planned departure. With dateTime 10:00:00 and
     * departure 10:07:30 that is 450 s, giving 7 minutes. A past departure gives a negative count,
     * and a null dateTime or missing departure gives 0.
     */
    public int getTimeTillDepartureInMinutes(final DateTime dateTime) {
        if (dateTime == null) {
            return 0;
        }
        return getActualOrPlanned().map(btmModuleDeparturetime -> minutesBetween(dateTime, btmModuleDeparturetime)).orElse(0);
    }

    public RouteType getType() {
        return RouteType.Companion.fromCode(type);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Compares the raw direction code ignoring case, so null, an empty code or an unknown code all
     * give false.
     */
    public boolean isOutbound() {
        return "outbound".equalsIgnoreCase(direction);
    }

    public boolean isReturn() {
        return "return".equalsIgnoreCase(direction);
    }

    public void setActualArrival(final DateTime actualArrival) {
        this.actualArrival = actualArrival;
    }

    public void setActualDeparture(final DateTime actualDeparture) {
        this.actualDeparture = actualDeparture;
    }

    public void setHeadsign(final String headsign) {
        this.headsign = headsign;
    }

    public void setPlannedArrival(final DateTime plannedArrival) {
        this.plannedArrival = plannedArrival;
    }

    public void setPlannedDeparture(final DateTime plannedDeparture) {
        this.plannedDeparture = plannedDeparture;
    }

    public void setRealtimeTripId(final String realtimeTripId) {
        this.realtimeTripId = realtimeTripId;
    }

    public void setRouteId(final String routeId) {
        this.routeId = routeId;
    }

    public void setRouteShortName(final String routeShortName) {
        this.routeShortName = routeShortName;
    }

    public void setStop(@Nullable final BtmStop stop) {
        this.stop = stop;
    }

    @Override
    public String toString() {
        return "DepartureTime{" +
                "realtimeTripId='" + realtimeTripId + '\'' +
                ", agency='" + agency + '\'' +
                ", routeShortName='" + routeShortName + '\'' +
                ", routeId='" + routeId + '\'' +
                ", color='" + color + '\'' +
                ", url='" + url + '\'' +
                ", direction='" + direction + '\'' +
                ", type='" + type + '\'' +
                ", headsign='" + headsign + '\'' +
                ", stop=" + stop +
                ", plannedDeparture=" + plannedDeparture +
                ", actualDeparture=" + actualDeparture +
                ", plannedArrival=" + plannedArrival +
                ", actualArrival=" + actualArrival +
                '}';
    }
}
