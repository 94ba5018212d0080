/*
 * Decoded by kotlinx.serialization; neither string has a default, so both fields are required.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NotesForDriverResponse(
    val title: String,
    val notes: String
)
