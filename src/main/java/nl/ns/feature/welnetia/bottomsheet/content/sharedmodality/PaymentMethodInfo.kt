/*
 * Groups a payment method's button display data with its card type and a card number that may be
 * null.
 */
package nl.ns.feature.welnetia.bottomsheet.content.sharedmodality

import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.nessie.accompanist.payment.PaymentButtonInfo

internal data class PaymentMethodInfo(
    val paymentButtonInfo: PaymentButtonInfo,
    val fullCardNumber: String?,
    val cardType: CardType
)
