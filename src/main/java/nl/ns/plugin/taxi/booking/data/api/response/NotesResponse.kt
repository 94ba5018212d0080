/*
 * Decoded by kotlinx.serialization into four required fields, since no property has a default.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NotesResponse(
    val title: String,
    val text: String,
    val maxNumberOfCharacters: Int,
    val screenReaderText: String
)
