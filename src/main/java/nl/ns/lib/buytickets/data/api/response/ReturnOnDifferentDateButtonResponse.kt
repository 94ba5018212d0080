/*
 * Carries a button's icon id and display text, decoded from a serialized response.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails if either key is missing.
 */
@Serializable
data class ReturnOnDifferentDateButtonResponse(
    @SerialName("nesIconId")
    val nesIconId: String,
    @SerialName("text")
    val text: String,
)
