/*
 * Serializable holder for a station, carrying a numeric code, a display name and a separate string
 * station code. All three are set through setters after construction.
 */
package nl.ns.android.domein.mijnns;

import java.io.Serializable;

public final class Station implements Serializable {

	private static final long serialVersionUID = -7768799023017941287L;

	private int code;
	private String name;
	private String stationCode;

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getStationCode() {
		return stationCode;
	}

	public void setCode(final int code) {
		this.code = code;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setStationCode(final String stationCode) {
		this.stationCode = stationCode;
	}

}
