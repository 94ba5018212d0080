/*
 * Decodes phone-number texts and a digit limit from JSON; only errorMessage may be absent, and it
 * then defaults to null.
 */
package nl.ns.feature.taxi.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumberResponse(
    val header: String,
    val text: String,
    val errorMessage: String? = null,
    val maxNumberOfDigits: Int,
    val screenReaderText: String,
)
