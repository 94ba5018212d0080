/*
 * Adapts the remote data source to the domain repository. It encodes the location as JSON text for
 * the query, turns the NetworkResult into a Kotlin Result and maps a successful payload to
 * PaymentMethodsInfo. Failures are logged as warnings before being returned.
 */
package nl.ns.lib.sharedmodality.data.paymentmethods

import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.sharedmodality.domain.paymentmethods.PaymentMethodsRepository
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.PaymentMethodsInfo
import timber.log.Timber

internal class PaymentMethodsRepositoryImpl(
    private val paymentMethodsRemoteDataSource: PaymentMethodsRemoteDataSource
) : PaymentMethodsRepository {

    /**
     * Longitude comes first and each value is appended with its default string form, so lat 52.1
     * and lng 5.1 give {"lng":5.1,"lat":52.1}.
     */
    private fun LatLng.toJsonString(): String = buildString {
        append("""{"lng":""")
        append(longitude)
        append(""","lat":""")
        append(latitude)
        append("}")
    }

    override suspend fun getPaymentMethods(
        cardType: CardType,
        provider: String,
        modalityId: String,
        bookingContext: String,
        sharedModalityLocation: LatLng,
    ): Result<PaymentMethodsInfo> {
        // Mapping the payload runs outside any try, so an exception thrown while mapping
        // propagates out of this method instead of becoming a failed Result.
        return when (val result = paymentMethodsRemoteDataSource.getPaymentMethods(
            cardType = cardType,
            provider = provider,
            modalityId = modalityId,
            bookingContext = bookingContext,
            sharedModalityLocation = sharedModalityLocation.toJsonString(),
        )) {
            is NetworkResult.Failure -> {
                Timber.w(result.error)
                Result.failure(result.error)
            }
            is NetworkResult.Success -> Result.success(
                result.data.toPaymentMethodsInfo()
            )
        }
    }
}
