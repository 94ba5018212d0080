package nl.ns.lib.sharedmodality.data.use.network.response

import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserAction
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionButton
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionUrlType

/**
 * Maps a rejection reason to the user action shown on an eligibility failure.
 */
fun StartBookingResponse.ReasonForRejection.toUserActions(): EligibilityUserAction {

    // A missing button yields a null button rather than an error.
    val button = this.button?.let {
        EligibilityUserActionButton(
            link = it.link,
            title = it.title,
            type = EligibilityUserActionUrlType.valueOf(it.type)
        )
    }
    val title = this.title
    val body = this.text

    return EligibilityUserAction(button, body, title)
}
