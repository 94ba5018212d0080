/*
 * Mutable holder for three boolean flags: checkIn, checkOut and forgot.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardnotifications

data class SwitchStates(
    var checkIn: Boolean,
    var checkOut: Boolean,
    var forgot: Boolean
)
