/*
 * Represents one stop of a journey with its arrivals, departures, links to neighbouring stops,
 * note ids, status, kind, location and stock. The list fields start as empty lists; the add
 * methods recreate a list a setter may have nulled, whereas the readers expect non-null lists.
 * Single-value readers look only at the first arrival or departure, while isDelayed scans all of
 * them. Journey and JourneyStopHelper use the status, kind, isPassed and arrival data to pick and
 * order stops.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.trainradar.domain.PerronVoorziening;
import nl.ns.android.service.backendapis.reisinfo.domain.Location;

/**
 * The Journey Stop is a single stop of a journey, not the route (journey) itself.
 */
@SuppressWarnings("ALL")
public class JourneyStop implements Serializable {

    private static final long serialVersionUID = -6606344527254729346L;

    //region final members

    private final List<String> noteId = new ArrayList<>(1);

    //endregion

    //region nolint members

    private List<String> previousStopId = new ArrayList<>(1);

    private List<String> nextStopId = new ArrayList<>(1);

    private List<DepartureArrival> arrivals = new ArrayList<>(1);

    private List<DepartureArrival> departures = new ArrayList<>(1);

    //endregion

    //region other members

    private String id;

    /**
     * Boxed and returned as is, so callers may get null.
     */
    private Boolean borderStop;

    private String destination;

    /**
     * May be null; Journey treats a null status as not PASSING, so such stops are kept.
     */
    private JourneyStopStatus status;

    /**
     * Null is reported as UNKNOWN by getKind.
     */
    private JourneyStopKind kind;

    private Location stop;

    private List<PerronVoorziening> platformFeatures;

    private Stock plannedStock;

    /**
     * getStock prefers this over plannedStock whenever it is set, and is empty only when neither
     * is set.
     */
    private Stock actualStock;

    //endregion

    public void addArrival(DepartureArrival arrival) {
        // Recreates the list if a setter stored null, so the add still succeeds after
        // setArrivals(null).
        if (arrivals == null) {
            arrivals = new ArrayList<>();
        }
        arrivals.add(arrival);
    }

    public void addDeparture(DepartureArrival departure) {
        if (departures == null) {
            departures = new ArrayList<>();
        }
        departures.add(departure);
    }

    public void addNextStopId(String nextStopId) {
        if (this.nextStopId == null) {
            this.nextStopId = new ArrayList<>();
        }
        this.nextStopId.add(nextStopId);
    }

    public void addPreviousStopId(String previousStopId) {
        if (this.previousStopId == null) {
            this.previousStopId = new ArrayList<>();
        }
        this.previousStopId.add(previousStopId);
    }

    public Optional<DepartureArrival> getArrival() {
        // Only the first arrival counts; the list itself must not be null.
        return !arrivals.isEmpty() ? Optional.of(arrivals.get(0)) : Optional.empty();
    }

    public Optional<DepartureArrival> getDeparture() {
        return !departures.isEmpty() ? Optional.of(departures.get(0)) : Optional.empty();
    }

    public DepartureArrival getDepartureOrNull() {
        // Same as getDeparture but null instead of an empty Optional.
        return !departures.isEmpty() ? departures.get(0) : null;
    }

    public JourneyStopKind getKind() {
        return kind == null ? JourneyStopKind.UNKNOWN : kind;
    }

    public Optional<Stock> getStock() {
        return actualStock != null ? Optional.of(actualStock) : Optional.ofNullable(plannedStock);
    }

    public boolean isArrivalCancelled() {
        return getArrival().isPresent() && getArrival().get().isCancelled();
    }

    public boolean isCancelled() {
        // Either the first departure or the first arrival being cancelled marks the whole stop
        // cancelled.
        return (getDeparture().isPresent() && getDeparture().get().isCancelled()) || (getArrival().isPresent() && getArrival().get().isCancelled());
    }

    public boolean isDelayed() {
        // Unlike the single-value readers this checks every departure and arrival, and any present
        // delay, even zero minutes, counts.
        for (DepartureArrival departure : departures) {
            if (departure.getDelayInMinutes().isPresent()) {
                return true;
            }
        }
        for (DepartureArrival arrival : arrivals) {
            if (arrival.getDelayInMinutes().isPresent()) {
                return true;
            }
        }
        return false;
    }

    public boolean isPassed(DateTime currentTime) {
        // Uses the arrival time, actual before planned, and falls back to the departure only when
        // no arrival time exists; e.g. arrival 10:05, departure 10:07 and current time 10:06 give
        // true. The comparison is strict, so a time equal to currentTime is not passed, and a stop
        // with no times is never passed.
        if (getArrival().isPresent() && getArrival().get().getDateTime().isPresent()) {
            return getArrival().get().getDateTime().get().lt(currentTime);
        } else if (getDeparture().isPresent() && getDeparture().get().getDateTime().isPresent()) {
            return getDeparture().get().getDateTime().get().lt(currentTime);
        }
        return false;
    }

    public Stock getActualStock() {
        return actualStock;
    }

    public List<DepartureArrival> getArrivals() {
        // Returns the live list; Journey.getStopsUicCode reads its first element.
        return arrivals;
    }

    public Boolean getBorderStop() {
        return borderStop;
    }

    public List<DepartureArrival> getDepartures() {
        return departures;
    }

    public String getDestination() {
        return destination;
    }

    public String getId() {
        return id;
    }

    public List<String> getNextStopId() {
        return nextStopId;
    }

    public List<String> getNoteId() {
        return noteId;
    }

    public Stock getPlannedStock() {
        return plannedStock;
    }

    public List<PerronVoorziening> getPlatformFeatures() {
        return platformFeatures;
    }

    public List<String> getPreviousStopId() {
        return previousStopId;
    }

    public JourneyStopStatus getStatus() {
        return status;
    }

    public Location getStop() {
        return stop;
    }

    public void setActualStock(Stock actualStock) {
        this.actualStock = actualStock;
    }

    public void setArrivals(List<DepartureArrival> arrivals) {
        this.arrivals = arrivals;
    }

    public void setBorderStop(Boolean borderStop) {
        this.borderStop = borderStop;
    }

    public void setDepartures(List<DepartureArrival> departures) {
        this.departures = departures;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKind(JourneyStopKind kind) {
        this.kind = kind;
    }

    public void setNextStopId(List<String> nextStopId) {
        this.nextStopId = nextStopId;
    }

    public void setPlannedStock(Stock plannedStock) {
        this.plannedStock = plannedStock;
    }

    public void setPlatformFeatures(List<PerronVoorziening> platformFeatures) {
        this.platformFeatures = platformFeatures;
    }

    public void setPreviousStopId(List<String> previousStopId) {
        this.previousStopId = previousStopId;
    }

    public void setStatus(JourneyStopStatus status) {
        this.status = status;
    }

    public void setStop(Location stop) {
        this.stop = stop;
    }
}
