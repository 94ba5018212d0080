/*
 * Describes one part of a train: where it goes, its facility strings, an image link and a stock
 * identifier, all exposed through getters only.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.service.backendapis.reisinfo.domain.Location;
import nl.ns.commonandroid.reisplanner.Link;

public class TrainPart implements Serializable {

	private static final long serialVersionUID = -723425566868257508L;

	private Location destination;
	private final List<String> facilities = new ArrayList<>(5);
	private Link image;
	private String stockIdentifier;

	public Location getDestination() {
		return destination;
	}

	/**
	 * Returns the internal list rather than a copy. Stock.getFacilities reads these lists from
	 * every part to build its combined set.
	 */
	public List<String> getFacilities() {
		return facilities;
	}

	public Link getImage() {
		return image;
	}

	public String getStockIdentifier() {
		return stockIdentifier;
	}
}
