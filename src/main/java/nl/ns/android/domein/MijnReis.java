/*
 * Holds one saved journey: the travel request, the planned trip, its alarms and repeat days, plus
 * the planned departure and arrival times and an itinerary id. The instance is serializable and
 * gets a cache key made from a fixed prefix and its id. The static field huidige keeps one
 * selected journey for the whole process, and setSelected replaces it.
 */
package nl.ns.android.domein;

import hirondelle.date4j.DateTime;

import java.io.Serializable;

import nl.ns.android.domein.seintjes.SeintjesEnWekkers;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.core.travelplanner.domain.model.Trip;

/**
 * Class om een reis te bewaren.
 */
public class MijnReis implements Serializable {

	/**
	 * Stays null until something assigns it, and then getCacheKey() returns the prefix followed by
	 * "null".
	 */
	public Long id;

	public TravelRequest travelRequest = new TravelRequest();
	public Trip trip;

	public SeintjesEnWekkers seintjesEnWekkers = new SeintjesEnWekkers();

	public OpgeslagenReisHerhaalDagen herhaalDagen = new OpgeslagenReisHerhaalDagen();

	/**
	 * Both getCacheKey forms join this prefix to an id, so id 42 gives "mijnReis_42" either way.
	 */
	private static final String CACHE_PREFIX = "mijnReis_";
	private static final long serialVersionUID = -150088503745530935L;

	/**
	 * @deprecated gebruik een lijst met favorieten waarvan de geselecteerde door het id in session bewaard wordt.
	 */
	@Deprecated
	public static MijnReis huidige;

	static {
			// Makes huidige non-null from class load until something assigns it.
			huidige =  new MijnReis();
	}

	public MijnReis() {
		super();
	}

	/**
	 * Only travelRequest and trip are replaced, and either may be null. seintjesEnWekkers and
	 * herhaalDagen keep their default instances.
	 */
	public MijnReis(TravelRequest travelRequest, Trip trip) {
		super();
		this.travelRequest = travelRequest;
		this.trip = trip;
	}

	public static String getCacheKey(long id) {
		return CACHE_PREFIX + id;
	}

	/**
	 * Returns false for a null argument. Otherwise this.trip must be set, because its isSameAs
	 * makes the comparison.
	 */
	public boolean isSame(Trip trip) {
		if (trip == null) {
			return false;
		}
		return this.trip.isSameAs(trip);
	}

	/**
	 * Reads the flag on travelRequest, not the contents of seintjesEnWekkers.
	 */
	public boolean notificationsEnabled() {
		return travelRequest.isSeintjesEnabled();
	}

	public String getCacheKey() {
		return CACHE_PREFIX + id;
	}

	public String itenaryId = null;
	private DateTime plannedTripDepartureTime;
	private DateTime plannedTripArrivalTime;

	public String getItenaryId() {
		return itenaryId;
	}

	public DateTime getPlannedTripArrivalTime() {
		return plannedTripArrivalTime;
	}

	public DateTime getPlannedTripDepartureTime() {
		return plannedTripDepartureTime;
	}

	public TravelRequest getTravelRequest() {
		return travelRequest;
	}

	public Trip getTrip() {
		return trip;
	}

	public void setItenaryId(String itenaryId) {
		this.itenaryId = itenaryId;
	}

	public void setPlannedTripArrivalTime(DateTime plannedTripArrivalTime) {
		this.plannedTripArrivalTime = plannedTripArrivalTime;
	}

	public void setPlannedTripDepartureTime(DateTime plannedTripDepartureTime) {
		this.plannedTripDepartureTime = plannedTripDepartureTime;
	}

	/**
	 * Gekozen Reis
	 */
	public void setSelected() {
		// Overwrites the process-wide huidige, which every reader of that field then sees.
		huidige = this;
	}

	public void setTravelRequest(TravelRequest travelRequest) {
		this.travelRequest = travelRequest;
	}

	public void setTrip(Trip trip) {
		this.trip = trip;
	}
}
