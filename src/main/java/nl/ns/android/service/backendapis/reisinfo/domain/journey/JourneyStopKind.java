/*
 * Lists a stop's role in the trip; getKind returns UNKNOWN for null.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

public enum JourneyStopKind {
    DEPARTURE,
    ARRIVAL,
    TRANSFER,
    UNKNOWN
}
