package nl.ns.commonandroid.reisplanner.prijzen.ov;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.ns.commonandroid.reisplanner.ReisDeel;

/**
 * Een reis kan bestaan uit meerdere trajecten (legs) met het gebruik van verschillende vervoermiddelen en
 * bijbehorende vervoerder. Het bevat informatie over de prijzen voor 1 traject van de totale reis.
 */
public final class FareLeg implements Serializable {
	private static final long serialVersionUID = -5686007435763163562L;

	/**
	 * Capacity 5 is only a starting size; the list grows past it.
	 */
	private final List<Fare> fares = new ArrayList<Fare>(5);

	/**
	 * A set, so adding the same transport type twice keeps one entry.
	 */
	private final Set<ReisDeel.TransportTypeEnum> modeTypes = new HashSet<ReisDeel.TransportTypeEnum>();

	private String operator;

	private String placesName;

	public FareLeg() {
		super();
	}

	/**
	 * Voeg een {@link Fare} toe.
	 * @param fare de {@link Fare} die toegevoegd moet worden.
	 */
	public void addFare(Fare fare) {
		// Null fares are silently dropped, so the list never holds null.
		if (fare != null) {
			this.fares.add(fare);
		}
	}

	/**
	 * Voeg een {@link ReisDeel.TransportTypeEnum} toe.
	 * @param tte het {@link ReisDeel.TransportTypeEnum} die toegevoegd moet worden.
	 */
	public void addModeType(ReisDeel.TransportTypeEnum tte) {
		if (tte != null) {
			this.modeTypes.add(tte);
		}
	}

	/**
	 * De {@link Fare} van dit traject.
	 */
	public List<Fare> getFares() {
		// Returns the live list, not a copy.
		return fares;
	}

	/**
	 * De verschillende {@link ReisDeel.TransportTypeEnum} van dit traject.
	 */
	public Set<ReisDeel.TransportTypeEnum> getModeTypes() {
		return modeTypes;
	}

	/**
	 * De vervoerder van dit traject.
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * De locatie namen voor dit traject.
	 */
	public String getPlacesName() {
		return placesName;
	}

	/**
	 * Staat aan als dit traject met een NS vervoermiddel wordt gereisd.
	 */
	public boolean isNs() {
		// Case-insensitive, and false for a null operator.
		return "NS".equalsIgnoreCase(operator);
	}

	/**
	 * Staat aan als dit traject met de trein wordt gereisd.
	 */
	public boolean isTrainLeg() {
		// True as soon as TREIN is among the types, even if other types are present too.
		return modeTypes.contains(ReisDeel.TransportTypeEnum.TREIN);
	}

	/**
	 * Zet de vervoerder voor dit traject.
	 * @param operator de vervoerder voor dit traject.
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Zet de locatie namen voor dit traject.
	 * @param placesName de locatie namen voor dit traject.
	 */
	public void setPlacesName(String placesName) {
		this.placesName = placesName;
	}
}
