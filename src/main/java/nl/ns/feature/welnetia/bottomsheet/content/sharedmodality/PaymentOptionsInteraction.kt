/*
 * Groups the callbacks a payment-options view invokes: changing the card, navigating, closing,
 * starting a ride with a SelectedPaymentMethod, and following deep links. Each defaults to a
 * no-op, so callers supply only the ones they handle.
 */
package nl.ns.feature.welnetia.bottomsheet.content.sharedmodality

import nl.ns.component.navigation.destinations.Destination
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.SelectedPaymentMethod

data class PaymentOptionsInteraction(
    val onSelectedCardChanged: (String) -> Unit = {},
    val onNavigateTo: (destination: Destination) -> Unit = {},
    val onCloseButtonClicked: () -> Unit = {},
    val onStartMyRideClicked: (SelectedPaymentMethod) -> Unit = {},
    val onDeepLinkButtonClicked: (DeeplinkUrls) -> Unit = {},
)
