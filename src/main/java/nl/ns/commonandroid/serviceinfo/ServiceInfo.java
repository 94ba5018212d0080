/*
 * Holds one train service as read by the Simple XML framework from a ServiceInfo element: the
 * company, service and transport mode codes, plus the ordered list of stops. The stop accessors
 * index into that list for the first and last stop. getStopList can leave out stops that have
 * neither an arrival nor a departure. getTransportMode turns the mode code into a localized label
 * from the app's string resources.
 */
package nl.ns.commonandroid.serviceinfo;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.R;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class ServiceInfo implements Serializable {

	private static final long serialVersionUID = -5841401378200562712L;

	/**
	 * This attribute is optional and stays null when absent, unlike the elements below, which the
	 * parser requires.
	 */
	@Attribute(name = "ServiceType", required = false)
	private String serviceType;

	@Element(name = "CompanyCode")
	private String companyCode;

	@Element(name = "ServiceCode")
	private String serviceCode;

	@Element(name = "TransportModeCode")
	private String transportModeCode;

	/**
	 * Package-private, filled by the parser or by setStopList. The accessors below guard only
	 * against null: an empty list makes get(0) or get(size() - 1) throw IndexOutOfBoundsException.
	 */
	@ElementList(name = "StopList")
	List<Stop> stopList;

	public ServiceInfo() {
		super();
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public Stop getEersteStop() {
		return stopList != null ? stopList.get(0) : null;
	}

	public String getEindstation() {
		// Gives the stop code of the last stop in the list, the end station of this service.
		return stopList != null ? stopList.get(stopList.size() - 1).getStopCode() : null;
	}

	public Stop getLaatsteStop() {
		return stopList != null ? stopList.get(stopList.size() - 1) : null;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public String getServiceType() {
		return serviceType;
	}

	/**
	 * Geeft een lijst met stations terug. Optioneel kan de lijst inclusief tussenstations opgevraagd worden.
	 * @param inclTussenstations indien true dan worden alle stops geretourneerd, anders alleen stops met een aankomst of vertrek.
	 * @return lijst met stations die gepasseerd worden op de reis
	 */
	public List<Stop> getStopList(boolean inclTussenstations) {
		List<Stop> lijst;
		// With true the field's own list is returned, so changes to it affect this object; with
		// false a new list is built.
		if (inclTussenstations) {
			lijst = stopList;
		} else {
			lijst = new ArrayList<Stop>(stopList.size());
			for (Stop stop : stopList) {
				// Keeps only the stops where the train actually calls. For example, stops A
				// (departure), B (no times) and C (arrival) give [A, C].
				if (stop.hasArrival() || stop.hasDeparture()) {
					lijst.add(stop);
				}
			}
		}
		return lijst;
	}

	/**
	 * Zet de transportModeCode om naar een omschrijving. Onbekende codes leveren een lege string op.
	 * @param context
	 * @return omrekening van transportModeCode naar een omschrijving*/
	public String getTransportMode(final Context context) {
	    // Calling equalsIgnoreCase on the literal makes matching case-insensitive and null-safe: a
	    // null code falls through every branch to the empty string.
	    if ("SPR".equalsIgnoreCase(transportModeCode)) {
            return context.getString(R.string.transportmode_spr);
        } else if ("IC".equalsIgnoreCase(transportModeCode)) {
            return context.getString(R.string.transportmode_ic);
        } else if ("ST".equalsIgnoreCase(transportModeCode)) {
            return context.getString(R.string.transportmode_st);
        } else if ("S".equalsIgnoreCase(transportModeCode)) {
            return context.getString(R.string.transportmode_s);
        } else if ("X".equalsIgnoreCase(transportModeCode)) {
            return context.getString(R.string.transportmode_x);
        } else if ("B".equalsIgnoreCase(transportModeCode)) {
            return context.getString(R.string.transportmode_b);
        } else if ("HSN".equalsIgnoreCase(transportModeCode)) {
            return context.getString(R.string.transportmode_hsn);
        } else if ("THA".equalsIgnoreCase(transportModeCode)) {
            return context.getString(R.string.transportmode_tha);
        } else if ("ICE".equalsIgnoreCase(transportModeCode)) {
            return context.getString(R.string.transportmode_ice);
        } else if ("CNL".equalsIgnoreCase(transportModeCode)) {
            return context.getString(R.string.transportmode_cnl);
        }
	    return "";
    }

	public String getTransportModeCode() {
		return transportModeCode;
	}

	public void setStopList(List<Stop> stopList) {
		this.stopList = stopList;
	}
}
