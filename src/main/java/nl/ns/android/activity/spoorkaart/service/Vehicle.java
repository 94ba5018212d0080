/*
 * Position and speed record for a vehicle on the map, filled by Gson or by the constructors. Its
 * nested enum maps type codes to a pair of drawable ids, one for the active state and one for the
 * inactive state. A speed threshold of 5 splits vehicles into moving and stationary.
 */
package nl.ns.android.activity.spoorkaart.service;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.spaghetti.R;

public class Vehicle {

    /**
     * The JSON field treinNummer fills identifier; ritId acts as its fallback in getIdentifier.
     */
    @SerializedName("treinNummer")
    private String identifier;

    private String ritId;
    private float lat;
    private float lng;
    private float snelheid;
    private float richting;
    private VehicleType type;

    public Vehicle() {
    }

    public Vehicle(String identifier, float lat, float lng, float snelheid, float richting, VehicleType type) {
        this.identifier = identifier;
        this.lat = lat;
        this.lng = lng;
        this.snelheid = snelheid;
        this.richting = richting;
        this.type = type;
    }

    public Vehicle(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Returns identifier unless it is null or empty, in which case it returns ritId, which may
     * itself be null.
     */
    public String getIdentifier() {
        return !StringUtil.isNullOrEmpty(identifier) ? identifier : ritId;
    }

    public float getLat() {
        return lat;
    }

    /**
     * Builds a new LatLng on each call, widening the float fields to double.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public float getLng() {
        return lng;
    }

    public float getRichting() {
        return richting;
    }

    public String getRitId() {
        return ritId;
    }

    public float getSnelheid() {
        return snelheid;
    }

    public VehicleType getType() {
        return type;
    }

    /**
     * Uses the same threshold as isStilstaand, so exactly one of the two is true for any non-NaN
     * speed: 4.9 counts as stationary and 5.0 as moving. For NaN, both return false.
     */
    public boolean isBewegend() {
        return snelheid >= 5;
    }

    public boolean isStilstaand() {
        return snelheid < 5;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public void setSnelheid(float snelheid) {
        this.snelheid = snelheid;
    }

    /**
     * ritId and richting are left out of this text.
     */
    @Override
    public String toString() {
        return "Vehicle{" +
                "identifier='" + identifier + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", snelheid=" + snelheid +
                ", type=" + type +
                '}';
    }

    public enum VehicleType {

        // @formatter:off
        SPRINTER("SPR", R.drawable.marker_radar_active_spr, R.drawable.marker_radar_spr),
        INTERCITY("IC", R.drawable.marker_radar_active_ic, R.drawable.marker_radar_ic),
        BUS("BUS", R.drawable.ic_bus_advice, R.drawable.map_marker_bus_darkblue),
        UNKNOWN("UNKNOWN", R.drawable.marker_trein_overig_active, R.drawable.marker_trein_overig);
        // @formatter:on

        private final String code;
        /**
         * Drawable resource ids, read through getActiveResource and getInactiveResource.
         */
        private final int activeResource;
        private final int inactiveResource;

        VehicleType(String code, int activeResource, int inactiveResource) {
            this.code = code;
            this.activeResource = activeResource;
            this.inactiveResource = inactiveResource;
        }

        /**
         * Matches codes case-insensitively, so "ic" gives INTERCITY. A null or unmatched code
         * returns UNKNOWN, because equalsIgnoreCase(null) is false for every constant.
         */
        public static VehicleType fromCode(String code) {
            for (VehicleType type : values()) {
                if (type.code.equalsIgnoreCase(code)) {
                    return type;
                }
            }

            return UNKNOWN;
        }

        public int getActiveResource() {
            return activeResource;
        }

        public int getInactiveResource() {
            return inactiveResource;
        }
    }
}
