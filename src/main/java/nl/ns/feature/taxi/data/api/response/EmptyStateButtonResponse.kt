/*
 * Serializable empty-state button; an absent action decodes as null and an absent destination as
 * an empty string.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class EmptyStateButtonResponse(
    val text: String,
    val action: ButtonActionResponse? = null,
    val destination: String = ""
)
