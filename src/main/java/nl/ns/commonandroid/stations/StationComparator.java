/*
 * Orders stations alphabetically by name, ignoring case; the provider sorts station lists with it.
 */
package nl.ns.commonandroid.stations;

import java.util.Comparator;

import nl.ns.commonandroid.reisplanner.Station;

public class StationComparator implements Comparator<Station> {

	@Override
	public int compare(Station s1, Station s2) {
		// Example: "amsterdam" sorts before "Utrecht" because case is ignored.
		return s1.getNaam().compareToIgnoreCase(s2.getNaam());
	}

}
