package nl.ns.lib.buytickets.domain.model

import java.util.Locale
import kotlinx.serialization.Serializable

/**
 * Represents a `passenger information` entry with a title and a user-inputted value.
 * The entry includes validation rules, including maximum character count, validation rule type,
 * and optional error message.
 *
 * @property title The title of the passenger information entry.
 * @property value The user-inputted value for the `passenger information` entry.
 * @property screenReaderText The screen reader text for the passenger entry.
 * @property maxNumberOfCharacters The maximum number of characters allowed for the value.
 * @property validation The validation rule type that the value must adhere to.
 * @property errorMessage An optional message for displaying validation errors.
 *
 * @see nl.ns.lib.buytickets.domain.model.Validation
 */
@Serializable
data class PassengerDetail(
    val title: String,
    val value: String,
    val screenReaderText: String,
    val maxNumberOfCharacters: Int,
    val validation: Validation,
    val errorMessage: String?,
) {
    /**
     * Integer division rounds down: a limit of 7 allows 3 characters without dots, and a limit of
     * 1 allows none.
     */
    fun getMaxNumberOfCharactersWithoutDots() = maxNumberOfCharacters / 2

    fun formatInitials(newInitials: String): PassengerDetail {
        // Dots, spaces and digits are stripped, so "j.a. b" becomes "jab" before uppercasing.
        val formattedInitials = newInitials.filter { it.isLetter() }
        // Only the value changes, and an input with no letters yields an empty value.
        return copy(
            value = formattedInitials.uppercase(Locale.getDefault()),
        )
    }
}
