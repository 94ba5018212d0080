/*
 * Describes one payment option with its title, image and card type, plus optional data for
 * starting a booking with it.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.model

import nl.ns.framework.coordinates.LatLng

data class PaymentMethod(
    val cardNumber: String? = null,
    val title: String,
    val subTitle: String,
    val startBookingActionData: StartBookingActionData? = null,
    val image: String,
    val optionType: CardType,
    val textColor: String? = null,
) {
    /**
     * The cardNumber here is required, unlike the optional one on PaymentMethod.
     */
    data class StartBookingActionData(
        val provider: String,
        val modalityId: String,
        val cardNumber: String,
        val bookingContext: String,
        val sharedModalityLocation: LatLng,
    )
}
