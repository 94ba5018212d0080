/*
 * Groups the confirmation screen's click callbacks, and each one defaults to a no-op handler.
 */
package nl.ns.feature.buytickets.ui.orderconfirmation

import nl.ns.lib.buytickets.domain.model.Explainer

data class OrderConfirmationInteraction(
    val onGoToMyTicketsClicked: () -> Unit = {},
    val onPromotionLinkClicked: (String) -> Unit = {},
    val onExplainerClicked: (Explainer) -> Unit = {},
)
