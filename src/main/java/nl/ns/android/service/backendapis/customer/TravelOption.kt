/*
 * Pairs an optional type string with a required boolean value flag.
 */
package nl.ns.android.service.backendapis.customer

data class TravelOption(
    val type: String?,
    val value: Boolean
)
