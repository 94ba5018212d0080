/*
 * There is no setter or constructor, so the list stays null unless deserialization or reflection
 * fills it.
 */
package nl.ns.commonandroid.verstoring.domein;

import java.io.Serializable;
import java.util.List;

/**
 * A stretch of track affected by a disruption, as the station codes along it.
 */
public class Baanvak implements Serializable {

	private List<String> stations;

	public List<String> getStations() {
		return stations;
	}
}
