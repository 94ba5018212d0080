/*
 * Carries a boolean value and a type field that defaults to TRAVEL_COMPANION_DISCOUNT.
 */
package nl.ns.android.service.backendapis.customer

data class SamenReisKortingRequest(
    val value: Boolean,
    val type: String = "TRAVEL_COMPANION_DISCOUNT",

    )
