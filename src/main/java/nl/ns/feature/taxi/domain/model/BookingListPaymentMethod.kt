package nl.ns.feature.taxi.domain.model

/**
 * Represents the current payment method and other options
 *
 * @param selectedCard Contains selected paymentMethod
 * @param cardSelector Contains other paymentMethod alternatives
 */
data class BookingListPaymentMethod(
    val selectedCard: BookingListSelectedCard,
    val cardSelector: BookingListCardSelector?,
)
