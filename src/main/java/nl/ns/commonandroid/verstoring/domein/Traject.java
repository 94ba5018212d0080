/*
 * Mutable bean for one affected route of a disruption: its time window, a Richting from this
 * package and its station list. All fields start null and are filled through setters. The stations
 * list is stored and returned as the same reference.
 */
package nl.ns.commonandroid.verstoring.domein;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.List;

public class Traject implements Serializable {

	private DateTime begintijd;
	private DateTime eindtijd;
	private Richting richting;
	private List<String> stations;
	
	public DateTime getBegintijd() {
		return begintijd;
	}
	
	public DateTime getEindtijd() {
		return eindtijd;
	}
	
	public Richting getRichting() {
		return richting;
	}
	
	public List<String> getStations() {
		return stations;
	}
	
	public void setBegintijd(DateTime begintijd) {
		this.begintijd = begintijd;
	}
	
	public void setEindtijd(DateTime eindtijd) {
		this.eindtijd = eindtijd;
	}
	
	public void setRichting(Richting richting) {
		this.richting = richting;
	}
	
	public void setStations(List<String> stations) {
		this.stations = stations;
	}
	

	
}
