/*
 * Provides a fixed sample passenger restricted-target-group check that starts unchecked.
 */
@file:JvmName("PassengerKt")

package nl.ns.lib.ticket.domain.model

val TEST_RESTRICTED_TARGET_GROUP_CHECK = Passenger.RestrictedTargetGroupCheck(
    text = "Yes, I was born in 1986",
    errorMessage = "You must be born in 1986 to purchase this ticket",
    isChecked = false
)
