/*
 * Serializable notes data with title, text, a maximum character count and screen-reader text, all
 * required when decoding.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class NotesResponse(
    val title: String,
    val text: String,
    val maxNumberOfCharacters: Int,
    val screenReaderText: String,
)
