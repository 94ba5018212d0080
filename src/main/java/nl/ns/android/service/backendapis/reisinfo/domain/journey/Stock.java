/*
 * Holds the stock data of one train: a significant-change flag, part and seat counts, and the list
 * of its train parts. getFacilities combines the facility strings of all the parts into one set.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Stock implements Serializable {

	private static final long serialVersionUID = 9012457011830741128L;

	private Boolean hasSignificantChange;
	private Integer numberOfParts;
	private Integer numberOfSeats;
    private final List<TrainPart> trainParts = new ArrayList<>(3);

    /**
     * Builds a new set on each call, so a facility listed by several parts appears only once. With
     * no parts the set is empty, and changing the returned set does not affect any part.
     */
    public Set<String> getFacilities() {
        Set<String> out = new HashSet<>();
        for (TrainPart part : trainParts) {
            out.addAll(part.getFacilities());
        }
        return out;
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

	/**
	 * Returns the internal list itself, so a caller that adds or removes parts changes this stock.
	 */
	public List<TrainPart> getTrainParts() {
		return trainParts;
	}
}
