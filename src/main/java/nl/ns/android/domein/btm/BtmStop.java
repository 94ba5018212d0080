/*
 * Holds one stop of a route as read from JSON: planned and actual arrival and departure times,
 * accessibility flags, a status and a stop type. Time getters prefer the actual time over the
 * planned one. Delays are derived in whole minutes from both times and are 0 when either is
 * missing. Accessibility flags and the type are stored as strings and turned into booleans or enum
 * values when read. A stop can also be built from an autocomplete location.
 */
package nl.ns.android.domein.btm;

import com.google.gson.annotations.SerializedName;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.domein.autocomplete.AutoCompleteLocation;
import nl.ns.android.domein.autocomplete.BasicAutoCompleteLocation;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;

/**
 * A stop in a Route
 */
public class BtmStop extends BasicAutoCompleteLocation {

    private static final long serialVersionUID = -6401652353790260989L;
    /**
     * The getter returns this same list object, not a copy, so callers read and change the stop's
     * own list; there is no setter.
     */
    private final List<String> routeShortNames = new ArrayList<>();
    /**
     * Raw flag string. Only "Y", in any letter case, counts as yes, and null means the value is
     * unknown; read by isVisuallyAccessible.
     */
    private String visuallyAccessible;

    /**
     * When non-null, this string overrides the wheelchairBoarding boolean in isWheelchairBoarding.
     */
    private String disabledAccessible;
    private DateTime actualArrival;
    private DateTime actualDeparture;
    private DateTime plannedArrival;
    private DateTime plannedDeparture;
    @SerializedName("stopName")
    private String stopName;
    /**
     * The JSON key "stopCode" fills this field, so the JSON name and the field name differ.
     */
    @SerializedName("stopCode")
    private String code;
    private boolean wheelchairBoarding;
    private String quayCode;
    /**
     * Within this class only this initializer assigns the field, so unless it is filled from
     * outside, getStopType yields IRRELEVANT.
     */
    private final String stopType = StopType.IRRELEVANT.getCode();
    private StopStatus status;
    /**
     * Marked transient, so it is left out when the stop is serialized and comes back false.
     */
    private transient boolean selected;

    /**
     * Takes the code from the location's extra map under the key "code" and copies name and
     * coordinates. The name goes into stopName directly; unlike setName, it is not passed to the
     * superclass.
     */
    public static BtmStop fromAutoCompleteLocation(AutoCompleteLocation location) {
        BtmStop stop = new BtmStop();
        stop.code = location.getExtra().get("code");
        stop.stopName = location.getName();
        stop.setLat(location.getLat());
        stop.setLng(location.getLng());
        return stop;
    }

    public DateTime getActualArrival() {
        return actualArrival;
    }

    public DateTime getActualDeparture() {
        return actualDeparture;
    }

    /**
     * Falls back to the planned arrival only when no actual arrival is set; when both are null the
     * result holds no time.
     */
    public Optional<DateTime> getActualOrPlannedArrival() {
        if (actualArrival != null) {
            return Optional.fromNullable(actualArrival);
        }
        return Optional.fromNullable(plannedArrival);
    }

    public Optional<DateTime> getActualOrPlannedDeparture() {
        if (actualDeparture != null) {
            return Optional.of(actualDeparture);
        }
        return Optional.fromNullable(plannedDeparture);
    }

    /**
     * Whole minutes between planned and actual arrival from numSecondsFrom; integer division
     * truncates toward zero, so 150 seconds gives 2 and -90 gives -1.
     */
    public int getArrivalDelayInMinutes() {
        if (plannedArrival != null && actualArrival != null) {
            return (int) (plannedArrival.numSecondsFrom(actualArrival) / 60);
        }
        return 0;
    }

    public String getCode() {
        return Strings.nullToEmpty(code);
    }

    /**
     * Same rule as the arrival delay but for departures; returns 0 unless both departure times are
     * set.
     */
    public int getDepartureDelayInMinutes() {
        if (plannedDeparture != null && actualDeparture != null) {
            return (int) (plannedDeparture.numSecondsFrom(actualDeparture) / 60);
        }
        return 0;
    }

    public String getName() {
        return stopName;
    }

    public Optional<DateTime> getPlannedArrival() {
        return Optional.fromNullable(plannedArrival);
    }

    public Optional<DateTime> getPlannedDeparture() {
        return Optional.fromNullable(plannedDeparture);
    }

    public List<String> getRouteShortNames() {
        return routeShortNames;
    }

    public StopStatus getStatus() {
        return status;
    }

    public String getStopName() {
        return stopName;
    }

    /**
     * Converts the stored code on every call; unmatched or null codes give IRRELEVANT.
     */
    public StopType getStopType() {
        return StopType.fromCode(stopType);
    }

    public boolean isCancelled() {
        return status != null && status == StopStatus.CANCEL;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Three states: absent when the flag is null, true for "Y" or "y", and false for any other
     * string.
     */
    public Optional<Boolean> isVisuallyAccessible() {
        if (visuallyAccessible == null) {
            return Optional.absent();
        }
        return Optional.of("Y".equalsIgnoreCase(visuallyAccessible));
    }

    /**
     * A non-null disabledAccessible string decides the result ("Y" in any case means true); only
     * when it is null is the boolean field used.
     */
    public boolean isWheelchairBoarding() {
        if (disabledAccessible != null) {
            return "Y".equalsIgnoreCase(disabledAccessible);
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

    /**
     * Stores the name both here and in the superclass, so getName and the inherited name stay in
     * step.
     */
    public void setName(String stopName) {
        this.stopName = stopName;
        super.setName(stopName);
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
                ", type=" + stopType +
                '}';
    }

    public enum StopType {
        /**
         * BOARD and ALIGHT share the same marker drawable, so a map cannot tell them apart by
         * icon.
         */
        BOARD("BOARD", R.drawable.ov_stop_marker_boarding),
        ALIGHT("ALIGHT", R.drawable.ov_stop_marker_boarding),
        INTERMEDIATE("INTERMEDIATE", R.drawable.ov_stop_marker_active_small),
        IRRELEVANT("IRRELEVANT", R.drawable.ov_stop_marker_inactive),
        ;

        private final String code;
        private final int drawable;

        StopType(String code, int drawable) {
            this.code = code;
            this.drawable = drawable;
        }

        /**
         * Case-insensitive match on the code. Null or an unknown code gives IRRELEVANT, because
         * equalsIgnoreCase(null) returns false.
         */
        public static StopType fromCode(String code) {
            for (StopType stopType : values()) {
                if (stopType.code.equalsIgnoreCase(code)) {
                    return stopType;
                }
            }
            return IRRELEVANT;
        }

        public String getCode() {
            return code;
        }

        public int getDrawable() {
            return drawable;
        }
    }

}
