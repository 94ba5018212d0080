/*
 * Pairs a PaymentButtonInfo with the card number, card type and optional booking action data that
 * the domain layer needs once a card is chosen.
 */
package nl.ns.feature.welnetia.bottomsheet.content.sharedmodality

import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethod
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.SelectedPaymentMethod
import nl.ns.nessie.accompanist.payment.PaymentButtonInfo

data class PaymentMethodUIInfo(
    val paymentButtonInfo: PaymentButtonInfo,
    val fullCardNumber: String,
    val cardType: CardType,
    val startBookingActionData: PaymentMethod.StartBookingActionData? = null,
) {
    /**
     * Leaves out paymentButtonInfo and passes the other three fields by position, so their order
     * must match SelectedPaymentMethod's constructor; startBookingActionData stays null unless the
     * caller set it.
     */
    fun toSelectedPaymentMethod(): SelectedPaymentMethod {
        return SelectedPaymentMethod(
            fullCardNumber,
            cardType,
            startBookingActionData,
        )
    }
}
