/*
 * Decodes the reply to a booking start request and turns its rejection reason into a domain user
 * action. The response always carries a status, and may also carry an order time, a booking id or
 * a rejection reason. toUserActions reads the nested ReasonForRejection and its optional Button to
 * build an EligibilityUserAction.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserAction
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionButton
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionUrlType

fun StartBookingResponse.ReasonForRejection.toUserActions(): EligibilityUserAction {

    // A missing button stays null; valueOf matches type exactly against the enum constant names
    // and throws IllegalArgumentException when none matches.
    val button = this.button?.let {
        EligibilityUserActionButton(
            link = it.link,
            title = it.title,
            type = EligibilityUserActionUrlType.valueOf(it.type)
        )
    }
    val title = this.title
    val body = this.text

    // Arguments are positional: the rejection text is passed as body, ahead of title.
    return EligibilityUserAction(button, body, title)
}

/**
 * status has no default, so decoding fails when it is absent; the other fields fall back to null.
 */
@Serializable
data class StartBookingResponse(
    @SerialName("orderTime")
    val orderTime: String? = null,
    @SerialName("bookingId")
    val bookingId: String? = null,
    @SerialName("reasonForRejection")
    val reasonForRejection: ReasonForRejection? = null,
    @SerialName("status")
    val status: Status,
) {
    @Serializable
    enum class Status {
        REQUESTED_TO_PROVIDER,
        REJECTED,
    }

    @Serializable
    data class ReasonForRejection(
        @SerialName("button")
        val button: Button? = null,
        @SerialName("text")
        val text: String,
        @SerialName("title")
        val title: String,
    )

    @Serializable
    data class Button(
        @SerialName("link")
        val link: String,
        @SerialName("title")
        val title: String,
        @SerialName("type")
        val type: String,
    )
}
