/*
 * Gson-mapped model of a stop, built on the autocomplete location base, with a code, name, types,
 * planned and actual times, accessibility fields and a status. Its getters derive values from
 * these fields: an actual time takes precedence over the planned one, delays come out in whole
 * minutes, and accessibility strings are read as "Y" flags. A stop can also be built from a plain
 * autocomplete location, which carries only the code, name and coordinates. Gson skips the
 * transient selected flag.
 */
package nl.ns.lib.places.data.model.btm;

import com.google.gson.annotations.SerializedName;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import nl.ns.framework.json.JsonClass;
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation;
import nl.ns.lib.places.data.model.autocomplete.BasicAutoCompleteLocation;

@JsonClass
public class BtmStop extends BasicAutoCompleteLocation {

    private static final long serialVersionUID = -6401652353790260989L;

    /**
     * Starts as an empty list, which stays in place when the JSON leaves this field out.
     */
    private final List<String> routeShortNames = new ArrayList<>();
    @SerializedName("stopCode")
    private String code;
    @SerializedName("stopTypes")
    private List<BTMStopType> stopTypes;
    @SerializedName("stopName")
    private String stopName;
    private DateTime plannedArrival;
    private DateTime plannedDeparture;
    private DateTime actualArrival;
    private DateTime actualDeparture;
    private String quayCode;
    private String disabledAccessible;
    private String visuallyAccessible;
    private boolean wheelchairBoarding;
    private StopStatus status;
    /**
     * Being transient, this flag is not read or written by Gson or by Java serialization.
     */
    private transient boolean selected;


    /**
     * Copies only the "code" entry of the extra map, the name and the coordinates, so the time
     * getters return empty and getStopTypes returns null. The name is written straight to
     * stopName, not through setName, so the inherited name is not updated.
     */
    public static BtmStop fromAutoCompleteLocation(AutoCompleteLocation autoCompleteLocation) {
        BtmStop btmStop = new BtmStop();
        btmStop.code = autoCompleteLocation.getExtra().get("code");
        btmStop.stopName = autoCompleteLocation.getName();
        btmStop.setLat(autoCompleteLocation.getLat());
        btmStop.setLng(autoCompleteLocation.getLng());
        return btmStop;
    }

    public DateTime getActualArrival() {
        return actualArrival;
    }

    public DateTime getActualDeparture() {
        return actualDeparture;
    }

    /**
     * Uses the actual arrival when it is set, otherwise the planned one, and returns empty when
     * neither is known.
     */
    public Optional<DateTime> getActualOrPlannedArrival() {
        return actualArrival != null ? Optional.of(actualArrival) : Optional.ofNullable(plannedArrival);
    }

    public Optional<DateTime> getActualOrPlannedDeparture() {
        return actualDeparture != null ? Optional.of(actualDeparture) : Optional.ofNullable(plannedDeparture);
    }

    public int getArrivalDelayInMinutes() {
    int arrivalDelay = 0;
        if (plannedArrival != null && actualArrival != null) {
        // Stays 0 unless both times are known; the seconds are divided by 60 as longs, which
        // truncates toward zero, so 150 seconds give 2 minutes and 59 seconds give 0.
        long seconds = plannedArrival.numSecondsFrom(actualArrival);
        arrivalDelay = (int) (seconds/60);
    }
        return arrivalDelay;
    }

    public String getCode() {
        // A missing code is returned as an empty string, never as null.
        return code != null ? code : "";
    }

    public int getDepartureDelayInMinutes() {
        int departureDelay = 0;
        if (plannedDeparture != null && actualDeparture != null) {
            // Same rule as the arrival delay: 0 unless both departure times are set, and whole
            // minutes truncated toward zero.
            long seconds = plannedDeparture.numSecondsFrom(actualDeparture);
            departureDelay = (int) (seconds / 60);
        }
        return departureDelay;
    }

    @Override
    public String getName() {
        // Returns this class's own stopName, which setName keeps in step with the inherited name.
        return stopName;
    }

    public Optional<DateTime> getPlannedArrival() {
        return Optional.ofNullable(plannedArrival);
    }

    public Optional<DateTime> getPlannedDeparture() {
        return Optional.ofNullable(plannedDeparture);
    }

    public List<String> getRouteShortNames() {
        return routeShortNames;
    }

    public StopStatus getStatus() {
        return status;
    }

    public BtmStopType getBtmStopType() {

        // Passes the inherited getStopType code through the lookup on BtmStopType; the result does
        // not depend on the stopTypes list.
        return BtmStopType.Companion.fromCode(getStopType());
    }

    public List<BTMStopType> getStopTypes() {
        return stopTypes;
    }

    public boolean isCancelled() {
        // Only CANCEL counts as cancelled, and a null status does not.
        return status != null && status == StopStatus.CANCEL;
    }

    public boolean isSelected() {
        return selected;
    }

    public Optional<Boolean> isVisuallyAccessible() {
        // Gives three states: empty when the field is absent, true for "Y" in any letter case, and
        // false for any other string.
        if (visuallyAccessible == null) {
            return Optional.empty();
        }
        return Optional.of("Y".equalsIgnoreCase(visuallyAccessible));
    }

    public boolean isWheelchairBoarding() {
        // When disabledAccessible is present it decides alone, with "Y" in any case giving true;
        // the boolean field is used only when the string is null.
        if (this.disabledAccessible != null) {
            return "Y".equalsIgnoreCase(this.disabledAccessible);
        }
        return wheelchairBoarding;
    }

    public void setActualArrival(DateTime actualArrival) {
        this.actualArrival = actualArrival;
    }

    public void setActualDeparture(DateTime actualDeparture) {
        this.actualDeparture = actualDeparture;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setName(String name) {
        // Sets both stopName and the inherited name, so getName and the base class agree.
        stopName = name;
        super.setName(name);
    }

    public void setPlannedArrival(DateTime plannedArrival) {
        this.plannedArrival = plannedArrival;
    }

    public void setPlannedDeparture(DateTime plannedDeparture) {
        this.plannedDeparture = plannedDeparture;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(StopStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BtmStop{" +
                ", name='" + stopName + '\'' +
                ", type=" + getStopType() +
                ", lat=" + getLat() +
                ", lon=" + getLng() +
                '}';
    }

    /**
     * Gson maps JSON strings to constants through SerializedName, so "SUBWAY" is read as METRO.
     */
    public enum BTMStopType {
        @SerializedName("FERRY")
        FERRY,
        @SerializedName("SUBWAY")
        METRO,
        @SerializedName("TRAM")
        TRAM,
        @SerializedName("BUS")
        BUS
    }
}
