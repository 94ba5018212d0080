/*
 * Phone number texts, an optional error message and a maximum digit count.
 */
package nl.ns.plugin.taxi.booking.domain.model

data class PhoneNumber(
    val header: String,
    val text: String,
    val errorMessage: String?,
    val maxNumberOfDigits: Int,
    val screenReaderText: String,
)
