/*
 * Email address section with display texts, a value and nested validation; no field has a default,
 * so decoding requires every field.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class EmailAddressSectionResponse(
    val title: String,
    val text: String,
    val value: String,
    val screenReaderText: String,
    val validation: ValidationResponse,
)
