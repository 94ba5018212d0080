/*
 * Decoded bottom sheet with texts, card details and two required buttons; options default to null
 * when absent.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
internal data class BottomSheetResponse(
    val title: String,
    val information: String,
    val cardInfo: CardInfoResponse,
    val options: OptionsResponse? = null,
    val confirmButton: ButtonResponse,
    val dismissButton: ButtonResponse
)
