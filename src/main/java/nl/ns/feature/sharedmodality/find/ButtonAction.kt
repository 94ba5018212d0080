/*
 * Sealed, so an exhaustive `when` over a button's action needs only these two cases: one carrying
 * deeplink URLs, one carrying payment data.
 */
package nl.ns.feature.sharedmodality.find

import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.find.PaymentMethodsActionData

internal sealed interface ButtonAction {

    data class HrefAction(val deeplinkUrls: DeeplinkUrls) : ButtonAction

    data class PaymentAction(val paymentMethodsActionData: PaymentMethodsActionData) : ButtonAction

}
