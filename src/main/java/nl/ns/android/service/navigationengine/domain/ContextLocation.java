/*
 * Holds one serializable location record (coordinates, id, name, type code, UIC code, vehicle
 * type, material list) that is filled through setters and read through getters. The type and UIC
 * code are kept as the raw strings given to the setters and are converted on every read, through
 * Type.fromCode and Integer.parseInt. Id, vehicle type and material getters turn null into empty
 * values, while name and distance can still return null.
 */
package nl.ns.android.service.navigationengine.domain;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import nl.ns.component.common.legacy.ui.util.StringUtil;

public class ContextLocation implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -4309231628740340338L;
    private Integer distanceInMeters;
    private String id;
    private double lat;
    private double lng;
    private List<String> materiaal;
    private String name;
    private String type;
    private String UICCode;
    private String vehicleType;

    public ContextLocation() {
    }

    public Integer getDistanceInMeters() {
        return distanceInMeters;
    }

    public String getId() {
        return StringUtil.nullToEmpty(id);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public List<String> getMateriaal() {
        // A missing list comes back as the immutable empty list, so callers can iterate without a
        // null check but must not add to the result.
        return materiaal != null ? materiaal : Collections.emptyList();
    }

    public String getName() {
        return name;
    }

    /**
     * An unmatched or null code yields UNKNOWN rather than null.
     */
    public Type getType() {
        return Type.fromCode(type);
    }

    /**
     * Null, non-numeric input such as "abc", or a number outside int range all throw
     * NumberFormatException in parseInt and so return 0.
     */
    public int getUICCode() {
        try {
            return Integer.parseInt(UICCode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getVehicleType() {
        return StringUtil.nullToEmpty(vehicleType);
    }

    public void setDistanceInMeters(Integer distanceInMeters) {
        this.distanceInMeters = distanceInMeters;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMateriaal(List<String> materiaal) {
        this.materiaal = materiaal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUICCode(String uic) {
        this.UICCode = uic;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public String toString() {
        // Prints raw fields, so a null id shows as "null" even though getId returns an empty
        // string.
        return "ContextLocation{lat=" + this.lat + ", lng=" + this.lng + ", id='" + this.id + '\'' + ", name='" + this.name + '\'' + ", type='" + this.type + '\'' + '}';
    }

    public enum Type {
        STATION("STATION", "station"),
        BTM_STOP("BTM_STOP", "stop"),
        VEHICLE("VEHICLE", "vehicle"),
        TRACK("TRACK", "track"),
        UNKNOWN("UNKNOWN", "");
        
        private final String code;
        private final String queryParamValue;

        private Type(String code, String queryParamValue) {
            this.code = code;
            this.queryParamValue = queryParamValue;
        }

        /**
         * Matching is case-insensitive, so "station" gives STATION; equalsIgnoreCase is false for
         * null, so null falls through to UNKNOWN.
         */
        public static Type fromCode(String code) {
            for (Type type : values()) {
                if (type.code.equalsIgnoreCase(code)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

        public String getQueryParamValue() {
            return this.queryParamValue;
        }

        public String getCode() {
            return this.code;
        }
    }
}
