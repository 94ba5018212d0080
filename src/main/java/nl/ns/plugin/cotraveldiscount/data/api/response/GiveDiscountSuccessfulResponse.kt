package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

/**
 * Implements ScreenResponse; template and title are required fields without defaults, so a payload
 * lacking them fails deserialization.
 */
@Serializable
internal data class GiveDiscountSuccessfulResponse(
    val template: String,
    val title: String,
) : ScreenResponse
