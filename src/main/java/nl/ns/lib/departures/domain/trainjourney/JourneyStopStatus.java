/*
 * Status of a JourneyStop; getStatus returns null rather than a default when none is set.
 */
package nl.ns.lib.departures.domain.trainjourney;

import nl.ns.framework.json.JsonClass;

@JsonClass
public enum JourneyStopStatus {
	ORIGIN,
	SPLIT,
	STOP,
	PASSING,
	COMBINE,
	DESTINATION,
	STOP_CHANGED_ORIGIN,
	STOP_CHANGED_DESTINATION;
}
