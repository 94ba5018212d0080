/*
 * Maps a rejection reason from a start-booking response onto the domain's eligibility user action.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserAction
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionButton
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionUrlType

/**
 * A missing button yields no primary button; valueOf throws IllegalArgumentException unless
 * button.type exactly matches an EligibilityUserActionUrlType constant name.
 */
internal fun StartBookingResponseV2.ReasonForRejection.toUserActions() = EligibilityUserAction(
    primaryButton = button?.let { button ->
        EligibilityUserActionButton(
            deeplink = button.link,
            text = button.title,
            type = EligibilityUserActionUrlType.valueOf(button.type)
        )
    },
    supportText = text,
    title = title
)
