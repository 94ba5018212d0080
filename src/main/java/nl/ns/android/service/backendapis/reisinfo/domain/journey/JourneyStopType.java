/*
 * Enumerates the two stop types AANKOMST and VERTREK.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.journey;

public enum JourneyStopType {
    AANKOMST,
    VERTREK,
}
