/*
 * Serializable title-and-notes pair; with no default values, kotlinx.serialization decoding fails
 * when either field is missing.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NotesForDriverResponse(
    val title: String,
    val notes: String,
)
