/*
 * Plain enum of six check-in and check-out states, with no fields or behaviour.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

public enum CheckinStatus {
    CHECKIN,
    CHECKOUT,
    OVERCHECK,
    DETOUR,
    REQUIRED_CHECK_OUT_IN,
    NOTHING
}
