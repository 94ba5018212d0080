/*
 * Holds one vehicle's position and motion, filled either from JSON through the SerializedName keys
 * or through the constructors, and read through getters. Position is optional: lat and lng stay
 * null until they are set, and getLatLng builds a map point only when both exist. getIdentifier
 * falls back to tripId, and isMoving splits vehicles on a fixed speed threshold.
 */
package nl.ns.lib.traindetails.data.model.vehicle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.framework.json.JsonClass;

@JsonClass
public class Vehicle {
    @SerializedName("ritId")
    private String tripId;
    @SerializedName("treinNummer")
    private String identifier;
    /**
     * Boxed so that a missing coordinate stays null rather than 0.0; with no SerializedName, the
     * JSON key is the field name.
     */
    @Nullable
    private Float lat = null;
    @Nullable
    private Float lng = null;
    @SerializedName("snelheid")
    private float speed;
    @SerializedName("richting")
    private float direction;
    private VehicleType type;

    public Vehicle() {
    }

    public Vehicle(String identifier, float lat, float lng, float speed, float direction, VehicleType type) {
        this.identifier = identifier;
        this.lat = lat;
        this.lng = lng;
        this.speed = speed;
        this.direction = direction;
        this.type = type;
    }

    public Vehicle(String identifier) {
        this.identifier = identifier;
    }

    public float getDirection() {
        return direction;
    }

    /**
     * Falls back to tripId when identifier is null or empty, so identifier "" with tripId "42"
     * gives "42"; the result is null when both are absent.
     */
    public String getIdentifier() {
        return !StringUtil.isNullOrEmpty(identifier) ? identifier : tripId;
    }

    @Nullable
    public Float getLat() {
        return lat;
    }

    @Nullable
    public LatLng getLatLng() {
        // Builds a new LatLng on each call, and gives null if either coordinate is missing.
        return lat != null && lng != null ? new LatLng(lat, lng) : null;
    }

    @Nullable
    public Float getLng() {
        return lng;
    }

    public float getSpeed() {
        return speed;
    }

    public String getTripId() {
        return tripId;
    }

    public VehicleType getType() {
        return type;
    }

    public boolean isMoving() {
        // A speed of 5.0 or more counts as moving, so 5.0 is moving and 4.9 is standing still.
        return speed >= 5.0f;
    }

    public boolean isStandingStill() {
        return !isMoving();
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the raw identifier field rather than getIdentifier's fallback, and leaves out
        // tripId and direction.
        return "Vehicle{" +
                "identifier='" + identifier + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", snelheid=" + speed +
                ", type=" + type +
                '}';
    }
}
