/*
 * Serializable update-state screen with template, title and message; implementing ScreenResponse
 * lets it fill a screen field.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class GiveOrReceiveCoTravelDiscountUpdateStateResponse(
    val template: String,
    val title: String,
    val message: UpdateStateMessageResponse
) : ScreenResponse
