/*
 * Models a refresh-token error body; the grant check ignores case, so "Invalid_Grant" matches.
 */
package nl.ns.framework.authentication.authenticator

import kotlinx.serialization.Serializable

@Serializable
internal data class RefreshTokenErrorResponse(val error: String) {
    fun isInvalidGrant() = error.equals("invalid_grant", ignoreCase = true)
}
