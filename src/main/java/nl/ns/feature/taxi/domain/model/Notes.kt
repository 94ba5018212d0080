package nl.ns.feature.taxi.domain.model

import java.io.Serializable

/**
 * Data model for notes
 *
 * @property title Notes title
 * @property text Notes text
 * @property maxNumberOfCharacters Maximum limited number of characters
 * @property screenReaderText Screen reader text for the notes
 */
data class Notes(
    val title: String,
    val text: String,
    /// Maximum limited number of characters
    val maxNumberOfCharacters: Int,
    /// Screen reader text for the notes
    val screenReaderText: String,
) : Serializable
