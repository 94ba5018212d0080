package nl.ns.lib.sharedmodality.domain.paymentmethods.model

/**
 * The card that a booking is paid with, as chosen among the payment methods.
 */
data class SelectedPaymentMethod(
    val fullCardNumber: String,
    val cardType: CardType,
    val startBookingActionData: PaymentMethod.StartBookingActionData?,
)
