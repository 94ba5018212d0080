/*
 * Fetches payment methods over the network and folds every outcome into a NetworkResult. The card
 * type picks one of two injected services, business or consumer. On success the response wrapper
 * is dropped and only its payload is returned. Each known exception kind maps to a matching
 * failure variant.
 */
package nl.ns.lib.sharedmodality.data.paymentmethods

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.CardType
import retrofit2.HttpException

class PaymentMethodsRemoteDataSource(
    private val paymentMethodsForBusinessApiService: PaymentMethodsApiService,
    private val paymentMethodsForConsumerApiService: PaymentMethodsApiService,
) {
    private fun selectService(cardType: CardType): PaymentMethodsApiService {
        return when (cardType) {
            CardType.NSBC -> paymentMethodsForBusinessApiService
            CardType.FLEX -> paymentMethodsForConsumerApiService
            // This throw happens inside the caller's try, so an UNKNOWN card ends up as a
            // GenericError rather than escaping.
            CardType.UNKNOWN -> throw IllegalArgumentException("Unsupported card type provided")
        }
    }

    suspend fun getPaymentMethods(
        cardType: CardType,
        provider: String,
        modalityId: String,
        bookingContext: String,
        sharedModalityLocation: String
    ): NetworkResult<PaymentMethodsResponseV2Payload> {
        return try {
            val service = selectService(cardType)
            val response = service.getPaymentMethods(
                provider = provider,
                modalityId = modalityId,
                bookingContext = bookingContext,
                sharedModalityLocation = sharedModalityLocation,
            )
            NetworkResult.Success(response.payload)
        } catch (e: IOException){
            NetworkResult.Failure.NetworkError(e)
        } catch (e: HttpException){
            NetworkResult.Failure.HttpError(e)
        } catch (e: SerializationException){
            NetworkResult.Failure.JsonError(e)
        } catch (e: JsonParseException ){
            NetworkResult.Failure.JsonError(e)
        } catch (e: CancellationException){
            throw e
        }catch (e: Exception){
            NetworkResult.Failure.GenericError(e)
        }
    }
}
