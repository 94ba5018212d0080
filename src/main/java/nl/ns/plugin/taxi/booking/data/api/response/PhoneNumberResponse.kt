/*
 * Serializable response describing a phone-number field's texts and its digit limit.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

/**
 * errorMessage defaults to null, so the JSON may leave it out.
 */
@Serializable
data class PhoneNumberResponse(
    val header: String,
    val text: String,
    val errorMessage: String? = null,
    val maxNumberOfDigits: Int,
    val screenReaderText: String
)
