/*
 * Roles a stop can play; JourneyStop.getKind returns UNKNOWN when none is set.
 */
package nl.ns.lib.departures.domain.trainjourney;

import nl.ns.framework.json.JsonClass;

@JsonClass
public enum JourneyStopKind {
	DEPARTURE,
	ARRIVAL,
	TRANSFER,
	UNKNOWN
}
