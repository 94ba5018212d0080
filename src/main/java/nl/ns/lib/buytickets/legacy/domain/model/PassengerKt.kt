/*
 * Single shared RestrictedTargetGroupCheck, reachable from Java through the PassengerKt class,
 * that starts with isChecked false.
 */
@file:JvmName("PassengerKt")

package nl.ns.lib.buytickets.legacy.domain.model

val TEST_RESTRICTED_TARGET_GROUP_CHECK: Passenger.RestrictedTargetGroupCheck =
    Passenger.RestrictedTargetGroupCheck(
        text = "Yes, I was born in 1986",
        errorMessage = "You must be born in 1986 to purchase this ticket",
        isChecked = false
    )
