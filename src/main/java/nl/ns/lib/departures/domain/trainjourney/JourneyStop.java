/*
 * A stop on a train journey, built through setters and the add methods, that callers query for
 * cancellation, delay, passing and stock. Most queries look only at the first entry of the
 * arrivals and departures lists. isDelayed is the exception and scans every entry. Setters store
 * whatever list they are given, including null. The add methods rebuild a null list before
 * appending, but the getters that read the first entry expect the list to be non-null.
 */
package nl.ns.lib.departures.domain.trainjourney;

import androidx.annotation.Nullable;

import java.time.ZonedDateTime;
import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.framework.json.JsonClass;

@JsonClass
public final class JourneyStop implements Serializable {

	private static final long serialVersionUID = -6606344527254729346L;

	/**
	 * This list is final and has no setter or add method here, so it can only be changed through
	 * the live list that getNoteId returns.
	 */
	private final List<String> noteId = new ArrayList<>(1);

	private Boolean borderStop;

	private String id;

	private Location stop;

	private JourneyStopKind kind;

	private JourneyStopStatus status;

	@Nullable
	private String destination;

	private Stock plannedStock;

	/**
	 * These lists start empty with room for one entry, because a stop usually has a single
	 * neighbour, arrival or departure; setters may later replace them with null.
	 */
	private List<String> previousStopId = new ArrayList<>(1);

	private List<String> nextStopId = new ArrayList<>(1);

	private List<DepartureArrival> arrivals = new ArrayList<>(1);

	private List<DepartureArrival> departures = new ArrayList<>(1);

	private Stock actualStock;


	/**
	 * Appends in call order, so on an empty list the first arrival added becomes the one
	 * getArrival reports. The null check covers a null list stored by setArrivals.
	 */
	public void addArrival(DepartureArrival arrivals) {

		if (this.arrivals == null) {
			this.arrivals = new ArrayList<>();
		}

		this.arrivals.add(arrivals);
	}

	public void addDeparture(DepartureArrival departures) {

		if (this.departures == null) {
			this.departures = new ArrayList<>();
		}

		this.departures.add(departures);
	}

	public void addNextStopId(String id) {

		if (nextStopId == null) {
			nextStopId = new ArrayList<>();
		}

		nextStopId.add(id);
	}

	public void addPreviousStopId(String id) {

		if (previousStopId == null) {
			previousStopId = new ArrayList<>();
		}

		previousStopId.add(id);
	}

	public Stock getActualStock() {
		return this.actualStock;
	}

	/**
	 * @return only the first arrival that applies
	 */
	public Optional<DepartureArrival> getArrival() {
		// Needs a non-null arrivals list; an empty list yields Optional.empty rather than an
		// error.
		if (!arrivals.isEmpty()) {
			return Optional.of(arrivals.get(0));
		}

		return Optional.empty();
	}

	@Nullable
	public DepartureArrival getArrivalOrNull() {
		// Same first-entry rule as getArrival, but gives null instead of an empty Optional for
		// callers that do not use Optional.
		return arrivals.isEmpty() ? null : arrivals.get(0);
	}

	public List<DepartureArrival> getArrivals() {
		return arrivals;
	}

	public Boolean getBorderStop() {
		return borderStop;
	}

	/**
	 * @return only the first departure that applies
	 */
	public Optional<DepartureArrival> getDeparture() {
		if (!departures.isEmpty()) {
			return Optional.of(departures.get(0));
		}

		return Optional.empty();
	}

	@Nullable
	public DepartureArrival getDepartureOrNull() {
		return departures.isEmpty() ? null : departures.get(0);
	}

	public List<DepartureArrival> getDepartures() {
		return departures;
	}

	public @Nullable String getDestination() {
		return destination;
	}

	public String getId() {
		return id;
	}

	public JourneyStopKind getKind() {
		// An unset kind reads as UNKNOWN, so callers never get null here; getStatus has no such
		// fallback.
		return (kind != null) ? kind : JourneyStopKind.UNKNOWN;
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

	public List<String> getPreviousStopId() {
		return previousStopId;
	}

	public JourneyStopStatus getStatus() {
		return status;
	}

	public Optional<Stock> getStock() {
		// Actual stock wins over planned. For example, with actualStock null and plannedStock S,
		// the result is Optional.of(S); it is empty only when both are null.
		return (actualStock != null) ? Optional.of(actualStock) : Optional.ofNullable(plannedStock);
	}

	public Location getStop() {
		return stop;
	}

	public boolean isArrivalCancelled() {
		// Looks only at the first arrival; a stop with no arrivals counts as not cancelled.
		return (getArrival().isPresent() && getArrival().get().isCancelled());
	}

	public boolean isCancelled() {
		// True when either the first departure or the first arrival is cancelled; a missing side
		// counts as false.
		return getDeparture().map(DepartureArrival::isCancelled).orElse(false) || getArrival().map(DepartureArrival::isCancelled).orElse(false);
	}

	public boolean isDelayed() {
		// Checks every departure and then every arrival, and returns true on the first positive
		// delay; a delay of zero or less never counts.
		for (DepartureArrival departure : departures) {
			if (departure.getDelayInMinutes() > 0) {
				return true;
			}
		}
		for (DepartureArrival arrival : arrivals) {
			if (arrival.getDelayInMinutes() > 0) {
				return true;
			}
		}
		return false;
	}

	public boolean isPassed(ZonedDateTime currentTime) {

		// If getActualDateTime returns null, Optional.map yields empty, so that side is treated as
		// having no time.
		Optional<ZonedDateTime> optionalArrival = getArrival().map(DepartureArrival::getActualDateTime);
		Optional<ZonedDateTime> optionalDeparture = getDeparture().map(DepartureArrival::getActualDateTime);

		// The arrival time takes precedence, and the departure time is read only when there is no
		// arrival time. Example: arrival 10:00, departure 10:05, now 10:02 gives true. A time
		// equal to currentTime is not before it, so the stop does not count as passed.
		if (optionalArrival.isPresent()) {
			return optionalArrival.get().isBefore(currentTime);
		}

		if (optionalDeparture.isPresent()) {
			return optionalDeparture.get().isBefore(currentTime);
		}

		// With neither time known, the stop never counts as passed.
		return false;
	}

	public void setActualStock(Stock stock) {
		actualStock = stock;
	}


	/**
	 * Stores the caller's list itself, and null is accepted; addArrival recreates it later, but
	 * getArrival would then fail.
	 */
	public void setArrivals(List<DepartureArrival> arrivals) {
		this.arrivals = arrivals;
	}

	public void setBorderStop(Boolean borderStop) {
		this.borderStop = borderStop;
	}

	public void setDepartures(List<DepartureArrival> departures) {
		this.departures = departures;
	}

	public void setDestination(@Nullable String destination) {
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

	public void setPlannedStock(Stock stock) {
		plannedStock = stock;
	}

	public void setPreviousStopId(List<String> previousStopId) {
		this.previousStopId = previousStopId;
	}

	public void setStatus(JourneyStopStatus status) {
		this.status = status;
	}

	public void setStop(Location location) {
		stop = location;
	}

}
