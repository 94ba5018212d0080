/*
 * One unit of a Stock: a stock identifier, a destination and a facility list that
 * Stock.getFacilities merges across parts. It has only getters, and getFacilities returns the live
 * list.
 */
package nl.ns.lib.departures.domain.trainjourney;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.framework.json.JsonClass;

@JsonClass
public final class TrainPart implements Serializable {

	private static final long serialVersionUID = -723425566868257508L;

	private final List<String> facilities = new ArrayList<>(5);

	private String stockIdentifier;

	private Location destination;


	public Location getDestination() {
		return destination;
	}

	public List<String> getFacilities() {
		return facilities;
	}

	public String getStockIdentifier() {
		return stockIdentifier;
	}
}
