/*
 * Four trip kinds, declared as plain constants without fields or behaviour.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

public enum TripType {
    NS,

    NEGENTWEE,

    PAS,

    NS_ACCESSIBLE;

}
