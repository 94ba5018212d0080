/*
 * Serializable holder for the Wekker alarms of a saved journey. addWekker skips alarms that match
 * an existing one, while addWekkers appends everything. updateWekker swaps an alarm by id, and
 * getWekkers returns the live list, so callers can change it directly.
 */
package nl.ns.android.domein.seintjes;

import java.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.commonandroid.util.functional.FArrayList;

/**
 * Sleutel voor seintjes en wekkers.
 */
public class SeintjesEnWekkers implements Serializable {

	public Long id;

	/**
	 * Capacity 3 is only a starting size, and the list grows as needed.
	 */
	private final List<Wekker> wekkers = new ArrayList<>(3);
	private static final long serialVersionUID = -6214763443070483357L;


	public SeintjesEnWekkers() {
		super();
	}

	private boolean containsWekker(Wekker wekker) {
				// Two alarms match when minutesBefore and type are equal, and other fields are
				// ignored. The filter runs over a copy of the list.
				return !new FArrayList<>(wekkers).filter(w -> w.getMinutesBefore() == wekker.getMinutesBefore() && w.getType() == wekker.getType()).isEmpty();
	}

	public static SeintjesEnWekkers empty() {
		return new SeintjesEnWekkers();
	}

	public void addWekker(Wekker newWekker) {
		if (!containsWekker(newWekker)) {
			wekkers.add(newWekker);
		}
	}

	public void addWekkers(List<Wekker> setWekkers) {
		// Appends every element without the check that addWekker makes.
		wekkers.addAll(setWekkers);
	}

	public void removeWekker(Wekker wekker) {
		wekkers.remove(wekker);
	}

	public void removeWekkers() {
		wekkers.clear();
	}

	public void updateWekker(Wekker wekker) {
		Optional<Wekker> toRemove = Optional.empty();
		for (Wekker existing : wekkers) {
			// Only an existing alarm with a present id can match. The match is removed and the new
			// alarm goes to the end, so the order changes. With no match nothing is added.
			if (existing.getId().isPresent() && existing.getId().equals(wekker.getId())) {
				toRemove = Optional.of(existing);
				break;
			}
		}
		if (toRemove.isPresent()) {
			wekkers.remove(toRemove.get());
			wekkers.add(wekker);
		}
	}

	public List<Wekker> getWekkers() {
		return wekkers;
	}

}
