/*
 * A closed set of button actions, where one case carries payment-method data and the other carries
 * deeplink URLs, so a `when` over it must handle both.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.find.PaymentMethodsActionData

sealed interface ButtonAction {
    data class PaymentAction(val paymentMethodsActionData: PaymentMethodsActionData) : ButtonAction
    data class HrefAction(val deeplinkUrls: DeeplinkUrls) : ButtonAction
}
