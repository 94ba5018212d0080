package nl.ns.android.domein.btm.departuretimes;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.DepartureTimes;
import nl.ns.lib.places.data.model.btm.BtmStop;

/**
 * Houdt meerdere vertrektijden bij.
 *
 */
public class MultipleDepartureTimes extends ArrayList<DepartureTimes> {

	private static final long serialVersionUID = -7234976252179947308L;

	/**
	 * Mutates the DepartureTime objects in place and returns the original list, not a copy.
	 */
	private List<DepartureTime> augmentWithStop(DepartureTimes directionDepartureTimes) {
		for (DepartureTime departureTime : directionDepartureTimes.getDepartureTimes()) {
			// Elke vertrektijd krijgt de halte van zijn richting mee.
			departureTime.setStop(directionDepartureTimes.getStop());
		}
		return directionDepartureTimes.getDepartureTimes();
	}

	/**
	 * One entry per direction, including directions with no departure times.
	 */
	public List<BtmStop> getAllStops() {
		List<BtmStop> ret = new ArrayList<>();
		for (DepartureTimes departureTimes : this) {
			ret.add(departureTimes.getStop());
		}
		return ret;
	}

	/**
	 * Haal vertrektijden op op alle richtingen
	 */
	public List<DepartureTime> getDepartureTimes() {
		// Flattens all directions in list order; each call re-stamps the stop on every departure.
		List<DepartureTime> ret = new ArrayList<>(20);
		for (DepartureTimes departureTimes : this) {
			ret.addAll(augmentWithStop(departureTimes));
		}
		return ret;
	}

	/**
	 * The stop of the direction whose stop code equals stopId; empty when no direction has it.
	 */
	public Optional<BtmStop> getStopDetailsFor(String stopId) {
		// Uses the overridden isEmpty, so this is empty when all directions lack departures, not
		// only when the list has no entries.
		if (isEmpty()) {
			return Optional.empty();
		} else {
			for (DepartureTimes departureTimes : this) {
				if (departureTimes.getStop() != null && stopId.equals(departureTimes.getStop().getCode())) {
					return Optional.of(departureTimes.getStop());
				}
			}
			return Optional.empty();
		}
	}

	/**
	 * Counts as empty when no direction has departure times, so a list with entries can still
	 * report empty.
	 */
	@Override
	public boolean isEmpty() {
		boolean empty = true;
		for (int i = 0; i < size(); i++) {
			empty = empty && get(i).getDepartureTimes().isEmpty();
		}

		return empty;
	}
}
