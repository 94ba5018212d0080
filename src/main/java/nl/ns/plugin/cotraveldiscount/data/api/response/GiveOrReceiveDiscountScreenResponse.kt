/*
 * Models the give-or-receive co-travel discount screen as kotlinx.serialization decodes it: a
 * template, a title, an optional inline message and three required sections, typed as a
 * ScreenResponse.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only inlineMessage has a default, so a payload without it decodes to null, while leaving out any
 * other key makes decoding fail.
 */
@Serializable
internal data class GiveOrReceiveDiscountScreenResponse(
    @SerialName("template")
    val template: String,
    @SerialName("title")
    val title: String,
    @SerialName("inlineMessage")
    val inlineMessage: InlineMessageResponse? = null,
    @SerialName("coTravelDiscountSection")
    val coTravelDiscountSection: CoTravelDiscountSectionResponse,
    @SerialName("giveOrReceiveCoTravelDiscountSection")
    val giveOrReceiveCoTravelDiscountSection: GiveOrReceiveCoTravelDiscountSectionResponse,
    @SerialName("needHelpSection")
    val needHelpSection: NeedHelpSectionResponse
) : ScreenResponse
