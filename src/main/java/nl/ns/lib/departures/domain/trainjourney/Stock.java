/*
 * Rolling stock of a train, held as a list of train parts plus part and seat counts and a
 * significant-change flag, all read-only here. getFacilities builds a combined view of the
 * facilities of all parts.
 */
package nl.ns.lib.departures.domain.trainjourney;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.ns.framework.json.JsonClass;

@JsonClass
public final class Stock implements Serializable {

	private static final long serialVersionUID = 9012457011830741128L;

	/**
	 * Final, with no setter; getTrainParts returns this live list.
	 */
	private final List<TrainPart> trainParts = new ArrayList<>(3);

	private Integer numberOfParts;

	private Integer numberOfSeats;

	private Boolean hasSignificantChange;


	public Set<String> getFacilities() {

		// A new set is built on every call, so duplicates across parts collapse and order is lost.
		// For example, parts with [A, B] and [A] give {A, B}. Changing the returned set does not
		// affect the parts.
		Set<String> facilitiesSet = new HashSet<>();

		for (TrainPart trainPart : trainParts) {
			facilitiesSet.addAll(trainPart.getFacilities());
		}

		return facilitiesSet;
	}

	public Boolean getHasSignificantChange() {
		return hasSignificantChange;
	}

	public Integer getNumberOfParts() {
		return numberOfParts;
	}

	public Integer getNumberOfSeats() {
		return numberOfSeats;
	}

	public List<TrainPart> getTrainParts() {
		return trainParts;
	}

}
