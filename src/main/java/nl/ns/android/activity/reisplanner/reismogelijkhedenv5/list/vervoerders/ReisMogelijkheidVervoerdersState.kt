/*
 * Five named states with no behaviour; their ordinal order runs from TRIP_CANCELLED to REGULAR.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.vervoerders

enum class ReisMogelijkheidVervoerdersState {
    TRIP_CANCELLED,
    HAS_DISRUPTED_LEG,
    TRANSFER_NOT_POSSIBLE,
    HAS_LEG_WITH_ALTERNATIVE_TRANSPORT,
    REGULAR
}
