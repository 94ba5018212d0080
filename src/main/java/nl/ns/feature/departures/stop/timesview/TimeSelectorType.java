/*
 * Maps the ids of the time selector options to the three selection modes; fromCode falls back to
 * NOW for any unknown id.
 */
package nl.ns.feature.departures.stop.timesview;

import nl.ns.feature.departures.stop.R;

public enum TimeSelectorType {
	NOW(R.id.now), LAST(R.id.last), SELECT_TIME(R.id.selectTime);

	private final int code;

	TimeSelectorType(int code) {
		this.code = code;
	}

	public static TimeSelectorType fromCode(int code) {
		for (TimeSelectorType type : values()) {
			if (type.code == code) {
				return type;
			}
		}
		return NOW;
	}
}
