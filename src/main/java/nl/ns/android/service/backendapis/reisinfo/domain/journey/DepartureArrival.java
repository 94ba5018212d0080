/*
 * Holds the timing, track, cancellation, crowding and rolling-stock data of one departure or
 * arrival at a stop, with every field boxed or nullable. Getters turn missing values into empty
 * Optionals or defaults, prefer the actual time over the planned one, round the delay to whole
 * minutes and resolve origin and destination to Station objects through StationsUtil. JourneyStop
 * keeps lists of these and reads their times, delays and cancellation flag.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.io.Serializable;
import java.util.List;

import nl.ns.android.commonandroid.models.Station;
import nl.ns.android.service.backendapis.reisinfo.domain.CrowdClassification;
import nl.ns.android.service.backendapis.reisinfo.domain.Crowdedness;
import nl.ns.android.service.backendapis.reisinfo.domain.Location;
import nl.ns.android.util.datetime.DurationInSeconds;
import nl.ns.android.util.reisinfo.StationsUtil;
import nl.ns.lib.departures.domain.train.Product;

public class DepartureArrival implements Serializable {

    private static final long serialVersionUID = 8108625149826043391L;

    /**
     * Boxed so absence can be told apart from false; isCancelled maps null to false.
     */
    private Boolean cancelled;

    private Float punctuality;

    private DateTime plannedTime;

    private DateTime actualTime;

    /**
     * Null means no delay value was supplied; getDelayInMinutes then returns empty, while any
     * present value, zero included, yields a minute count.
     */
    private Long delayInSeconds;

    private String plannedTrack;

    private String actualTrack;

    private Product product;

    private Location origin;

    private Location destination;

    private Crowdedness crowdedness;

    private CrowdClassification shorterStockClassification;

    private List<String> stockIdentifiers;

    public Optional<Crowdedness> getCrowdedness() {
        return Optional.ofNullable(crowdedness);
    }

    public Optional<DateTime> getDateTime() {
        // The actual time wins whenever it is set; the result is empty only when both times are
        // null.
        if (actualTime != null) {
            return Optional.of(actualTime);
        }

        return Optional.ofNullable(plannedTime);
    }

    public Optional<Integer> getDelayInMinutes() {
        // Divides as float before Math.round, so the minute count rounds half up instead of
        // truncating: a quotient of 2.5 becomes 3 and 2.4 becomes 2.
        return delayInSeconds == null ? Optional.empty() : Optional.of(Math.round((float) delayInSeconds / DurationInSeconds.ONE_MINUTE));
    }

    public Optional<Station> getDestinationStation() {
        // A missing destination short-circuits to empty; otherwise the result is whatever
        // StationsUtil finds for its UIC code.
        return destination == null ? Optional.empty() : StationsUtil.getStationByUicCode(destination.getUicCode());
    }

    public Optional<Station> getOriginStation() {
        return origin == null ? Optional.empty() : StationsUtil.getStationByUicCode(origin.getUicCode());
    }

    public Optional<DateTime> getPlannedTime() {
        return Optional.ofNullable(plannedTime);
    }

    public Optional<Float> getPunctuality() {
        return Optional.ofNullable(punctuality);
    }

    public Optional<CrowdClassification> getShorterStockClassification() {
        return Optional.ofNullable(shorterStockClassification);
    }

    public boolean isCancelled() {
        return cancelled == null ? false : cancelled;
    }

    /**
     * Same preference as getDateTime, but returns null when neither time is set.
     */
    public DateTime getDateTimeOrNull() {
        return actualTime != null ? actualTime : plannedTime;
    }

    public Location getDestination() {
        return destination;
    }

    public Location getOrigin() {
        return origin;
    }

    public Product getProduct() {
        return product;
    }

    public List<String> getStockIdentifiers() {
        return stockIdentifiers;
    }

    public void setActualTime(DateTime actualTime) {
        this.actualTime = actualTime;
    }

    public void setActualTrack(String actualTrack) {
        this.actualTrack = actualTrack;
    }

    public void setCancelled(Boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setCrowdedness(Crowdedness crowdedness) {
        this.crowdedness = crowdedness;
    }

    public void setDelayInSeconds(Long delayInSeconds) {
        this.delayInSeconds = delayInSeconds;
    }

    public void setDestination(Location destination) {
        this.destination = destination;
    }

    public void setOrigin(Location origin) {
        this.origin = origin;
    }

    public void setPlannedTime(DateTime plannedTime) {
        this.plannedTime = plannedTime;
    }

    public void setPlannedTrack(String plannedTrack) {
        this.plannedTrack = plannedTrack;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setPunctuality(Float punctuality) {
        this.punctuality = punctuality;
    }

    public void setShorterStockClassification(CrowdClassification shorterStockClassification) {
        this.shorterStockClassification = shorterStockClassification;
    }

    public void setStockIdentifiers(List<String> stockIdentifiers) {
        this.stockIdentifiers = stockIdentifiers;
    }
}
