/*
 * Serializable departure date-time payload; when errorMessage is absent from the input it decodes
 * as null.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class DepartureDateTimeResponse(
    val title: String,
    val text: String,
    val value: String,
    val errorMessage: String? = null
)
