/*
 * Per-stop status; Journey and JourneyStopHelper branch on PASSING, SPLIT, COMBINE and
 * DESTINATION.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

public enum JourneyStopStatus {
    ORIGIN,
    SPLIT,
    STOP,
    PASSING,
    COMBINE,
    DESTINATION,
    STOP_CHANGED_ORIGIN,
    STOP_CHANGED_DESTINATION
}
