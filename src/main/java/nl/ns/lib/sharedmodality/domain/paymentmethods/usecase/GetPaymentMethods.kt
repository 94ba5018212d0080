/*
 * Asks the payment methods repository for one modality's methods and folds the outcome into a
 * PaymentMethodsResult; the cause of a failure is not kept.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.usecase

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.sharedmodality.domain.paymentmethods.PaymentMethodsRepository
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethodsResult

/**
 * Loads the payment methods for one modality. An empty list with the server's message becomes
 * [PaymentMethodsResult.Empty]; any failure becomes [PaymentMethodsResult.Failure].
 */
class GetPaymentMethods(private val paymentMethodsRepository: PaymentMethodsRepository) {

    /**
     * The arguments go to the repository unchanged, under the same names.
     */
    suspend fun get(
        provider: String,
        modalityId: String,
        bookingContext: String,
        cardType: CardType,
        sharedModalityLocation: LatLng,
    ): PaymentMethodsResult =
        paymentMethodsRepository.getPaymentMethods(
            cardType = cardType,
            provider = provider,
            modalityId = modalityId,
            bookingContext = bookingContext,
            sharedModalityLocation = sharedModalityLocation,
        ).fold(
            onSuccess = { info ->
                val emptyListMessage = info.emptyListMessage
                if (info.paymentMethods.isEmpty() && emptyListMessage != null) {
                    // Both conditions are needed: an empty list with the message "X" gives
                    // Empty("X"), while an empty list without a message falls through to Success
                    // with no methods.
                    PaymentMethodsResult.Empty(emptyListMessage)
                } else {
                    // A non-empty list is Success even when the server also sent an empty-list
                    // message, and that message is then ignored.
                    PaymentMethodsResult.Success(info.paymentMethods)
                }
            },
            onFailure = { PaymentMethodsResult.Failure },
        )
}
