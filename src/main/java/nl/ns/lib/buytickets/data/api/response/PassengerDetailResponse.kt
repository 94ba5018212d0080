/*
 * Kotlinx-serializable data holder for one passenger detail, with its texts, character limit and
 * nested validation.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PassengerDetailResponse(
    val title: String,
    val value: String,
    val screenReaderText: String,
    val maxNumberOfCharacters: Int,
    val validation: ValidationResponse
)
