/*
 * Holds one payment card's display fields and a mutable selected flag, and can be reduced to a
 * SelectedPaymentMethod.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.model

data class PaymentMethodInfo(
    val title: String,
    val cardImageUrl: String,
    var selected: Boolean = false,
    val subTitle: String? = null,
    val cardNumberText: String? = null,
    val cardNumberColor: String? = null,
    val cardNumberVisible: Boolean = true,
    val fullCardNumber: String,
    val cardType: CardType,
    val startBookingActionData: PaymentMethod.StartBookingActionData?
) {
    /**
     * Keeps only the card number, card type and booking action data; the display fields and the
     * selected flag are dropped.
     */
    fun toSelectedPaymentMethod() =
        SelectedPaymentMethod(fullCardNumber, cardType, startBookingActionData)
}
