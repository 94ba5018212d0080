/*
 * One departure or arrival row, mapped by Gson from JSON, with planned and actual time and track
 * side by side. Getters pick the actual values over the planned ones, pass delay questions on to
 * DelayCalculator, and turn missing lists into empty ones. origin and the arrival flag sit beside
 * the JSON-mapped fields and, like most display fields, can be set through setters.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.departures;

import com.google.gson.annotations.SerializedName;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import nl.ns.android.service.backendapis.reisinfo.domain.DelayCalculator;
import nl.ns.android.service.backendapis.reisinfo.domain.Product;
import nl.ns.android.commonandroid.util.Strings;

@SuppressWarnings("UnusedDeclaration")
public class DepartureTime implements Serializable {

    private static final long serialVersionUID = 4819955197170351002L;

    @SerializedName("name")
    private String name;

    @SerializedName("trainCategory")
    private String trainCategory;

    @SerializedName("plannedDateTime")
    private DateTime plannedDateTime;

    @SerializedName("plannedTrack")
    private String plannedTrack;

    @SerializedName("actualDateTime")
    private DateTime actualDateTime;

    @SerializedName("actualTrack")
    private String actualTrack;

    @SerializedName("product")
    private Product product;

    @SerializedName("messages")
    private List<Message> messages;

    @SerializedName("plannedTimeZoneOffset")
    private Long plannedTimeZoneOffset;

    @SerializedName("direction")
    private String direction;

    @SerializedName("routeStations")
    private List<RouteStation> routeStations;

    /**
     * Stays false when the JSON has no cancelled key.
     */
    @SerializedName("cancelled")
    private boolean cancelled;

    /**
     * Without SerializedName, Gson matches these two fields by their Java names.
     */
    private String origin;

    private boolean isArrival;

    public DateTime getActualDateTime() {
        return actualDateTime;
    }

    public String getActualTrack() {
        return actualTrack;
    }

    public DateTime getDateTime() {
        if (actualDateTime != null) {
            return actualDateTime;
        }
        return plannedDateTime;
    }

    public int getDelayInMinutes() {
        // DelayCalculator computes the delay from the planned and actual times, and isDelayed
        // hands this value back to DelayCalculator for its verdict.
        return DelayCalculator.calculateDelayInMinutes(plannedDateTime, actualDateTime);
    }

    public String getDirection() {
        return direction;
    }

    public List<Message> getMessages() {
        // A missing messages array reads as an empty list.
        return messages == null ? Collections.<Message>emptyList() : messages;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public DateTime getPlannedDateTime() {
        return plannedDateTime;
    }

    public Long getPlannedTimeZoneOffset() {
        return plannedTimeZoneOffset;
    }

    public String getPlannedTrack() {
        return plannedTrack;
    }

    public Product getProduct() {
        return product;
    }

    public List<RouteStation> getRouteStations() {
        // Null becomes an empty list, which is what lets ViaPresenter rely on an emptiness check
        // alone.
        return routeStations == null ? Collections.<RouteStation>emptyList() : routeStations;
    }

    public String getTrack() {
        // Unlike isPlannedTrack, an empty actual track falls through here. Actual "" with planned
        // "5" gives "5", while isPlannedTrack reports false for the same pair. If the actual track
        // is empty or null, the planned value is returned as is, even if it is null.
        if (!Strings.isNullOrEmpty(actualTrack)) {
            return actualTrack;
        }
        return plannedTrack;
    }

    public String getTrainCategory() {
        return trainCategory;
    }

    public boolean isAlternatiefVervoer() {
        // Lower-cases the category and looks for the substring i.p.v. A null or empty category
        // gives false.
        if (Strings.isNullOrEmpty(trainCategory)) {
            return false;
        }
        final String lowerCase = trainCategory.toLowerCase();
        return lowerCase.contains("i.p.v.");
    }

    public boolean isArrival() {
        return isArrival;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isDelayed() {
        return DelayCalculator.isDelayed(getDelayInMinutes());
    }

    public boolean isPlannedTrack() {
        // Compares case-insensitively, with a null planned track treated as empty. A null actual
        // track always counts as planned.
        return actualTrack == null || Strings.nullToEmpty(plannedTrack).equalsIgnoreCase(actualTrack);
    }

    public void setActualTrack(final String actualTrack) {

        this.actualTrack = actualTrack;
    }

    public void setArrival(final boolean arrival) {
        isArrival = arrival;
    }

    public void setCancelled(final boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setDirection(final String direction) {
        this.direction = direction;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setOrigin(final String origin) {
        this.origin = origin;
    }

    public void setPlannedTimeZoneOffset(final Long plannedTimeZoneOffset) {
        this.plannedTimeZoneOffset = plannedTimeZoneOffset;
    }

    public void setPlannedTrack(final String plannedTrack) {
        this.plannedTrack = plannedTrack;
    }

    public void setProduct(final Product product) {
        this.product = product;
    }

    public void setRouteStations(final List<RouteStation> routeStations) {
        this.routeStations = routeStations;
    }

    public void setTrainCategory(final String trainCategory) {
        this.trainCategory = trainCategory;
    }
}
