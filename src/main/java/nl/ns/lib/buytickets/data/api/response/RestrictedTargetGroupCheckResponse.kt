/*
 * Restricted target group check result; neither field has a default, so decoding fails if either
 * is missing.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class RestrictedTargetGroupCheckResponse(
    val text: String,
    val errorMessage: String,
)
