/*
 * Maps a start-ride rejection reason to the domain user action, copying its text and title.
 */
package nl.ns.lib.sharedmodality.data.use.network.response

import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserAction
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionButton
import nl.ns.lib.sharedmodality.domain.use.exception.EligibilityUserActionUrlType

fun StartRideResponseV2.ReasonForRejection.toUserActions(): EligibilityUserAction =
    EligibilityUserAction(
        button?.let {
            // The button is built only when present, and its type string must exactly match an
            // EligibilityUserActionUrlType constant, because valueOf throws
            // IllegalArgumentException otherwise.
            EligibilityUserActionButton(
                link = it.link,
                title = it.title,
                type = EligibilityUserActionUrlType.valueOf(it.type),
            )
        },
        text = text,
        title = title,
    )
