/*
 * Bundles the callbacks for the personal-info screen's edits, focus changes, button clicks and
 * explainer taps, each defaulting to a no-op so callers supply only those they handle.
 */
package nl.ns.feature.buytickets.ui.personalinfo

import nl.ns.lib.buytickets.domain.model.Explainer
import nl.ns.lib.buytickets.domain.model.Passenger

/**
 * Being a data class, copy() can swap out one callback while keeping the rest.
 */
data class PersonalInfoInteraction(
    val onEmailAddressUpdated: (String) -> Unit = {},
    val onEmailAddressFocusChanged: (isFocused: Boolean) -> Unit = {},
    val onPassengerInitialsUpdated: (passenger: Passenger) -> Unit = {},
    val onPassengerSurnameUpdated: (passenger: Passenger) -> Unit = {},
    val onPassengerRestrictedTargetGroupCheckUpdated: (passenger: Passenger) -> Unit = {},
    val onPassengerInitialsFocusChanged: (
        isFocused: Boolean,
        passengerId: String
    ) -> Unit = { _, _ -> },
    val onPassengerSurnameFocusChanged: (
        isFocused: Boolean,
        passengerId: String
    ) -> Unit = { _, _ -> },
    val onReviewAndPayButtonClick: () -> Unit = {},
    val onExplainerClicked: (type: Explainer) -> Unit = {},
    val scrollEventConsumed: () -> Unit = {}
)
