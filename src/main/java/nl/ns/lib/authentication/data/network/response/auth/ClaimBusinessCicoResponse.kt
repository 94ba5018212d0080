/*
 * Result of a business Cico claim: a success flag plus error strings.
 */
package nl.ns.lib.authentication.data.network.response.auth

internal data class ClaimBusinessCicoResponse(
    val errors: List<String>,
    val success: Boolean,
)
