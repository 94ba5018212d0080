/*
 * Pairs a success flag with a non-null list of error strings.
 */
package nl.ns.android.service.backendapis.customer

data class ClaimBusinessCicoResponse(val errors: List<String>, val success: Boolean)
