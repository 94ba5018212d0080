/*
 * Predicate that keeps only stations whose country code is "NL".
 */
package nl.ns.commonandroid.stations.v2.predicate;

import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.functional.FArrayList;

public  class NederlandseStations implements FArrayList.PredicateFunction<Station> {
	public static final String DUTCH_STATION = "NL";

	@Override
	public boolean matches(Station station) {
		// Called on the constant, so a null land gives false, and a lowercase "nl" still matches.
		return DUTCH_STATION.equalsIgnoreCase(station.getLand());
	}

}
