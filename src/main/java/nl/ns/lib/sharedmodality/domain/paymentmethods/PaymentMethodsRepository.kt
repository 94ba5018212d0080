/*
 * Declares the source of payment methods for a shared-modality booking, queried by card type,
 * provider, modality, booking context and location.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods

import kotlin.Result
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethodsInfo

interface PaymentMethodsRepository {
    /**
     * Callers must unwrap the Result, and the parameters match StartBookingActionData apart from
     * cardNumber.
     */
    suspend fun getPaymentMethods(
        cardType: CardType,
        provider: String,
        modalityId: String,
        bookingContext: String,
        sharedModalityLocation: LatLng,
    ): Result<PaymentMethodsInfo>
}
