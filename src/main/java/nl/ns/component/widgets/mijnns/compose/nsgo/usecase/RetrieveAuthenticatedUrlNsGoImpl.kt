/*
 * Builds the URL opened for an NS GO card by asking the business auth API for the card's details
 * and adding its NS GO login token as a token query parameter. Cards that are not NS GO get the
 * input URL back unchanged. So does every failure: a network, HTTP or parsing error, a missing
 * token, or a URL that cannot be parsed.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.authentication.network.CustomerBusinessAuthApiService
import nl.ns.framework.authentication.network.response.auth.BusinessCardDetails
import nl.ns.framework.network.model.Representation
import nl.ns.lib.data_common.NetworkResult
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.HttpException
import timber.log.Timber

class RetrieveAuthenticatedUrlNsGoImpl(
    private val customerBusinessAuthApiService: CustomerBusinessAuthApiService,
) : RetrieveAuthenticatedUrlNsGo {

    /**
     * Maps each kind of failure from the API call to a NetworkResult case. It returns the payload
     * on success and null otherwise, and logs only JSON errors, as warnings.
     */
    private suspend fun fetchBusinessCardDetails(cardNumber: String): BusinessCardDetails? {
        val result: NetworkResult<Representation<BusinessCardDetails>> = try {
            NetworkResult.Success(customerBusinessAuthApiService.getBusinessCardDetails(cardNumber))
        } catch (ex: IOException) {
            NetworkResult.Failure.NetworkError(ex)
        } catch (ex: HttpException) {
            NetworkResult.Failure.HttpError(ex)
        } catch (ex: SerializationException) {
            NetworkResult.Failure.JsonError(ex)
        } catch (ex: JsonParseException) {
            NetworkResult.Failure.JsonError(ex)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            NetworkResult.Failure.GenericError(ex)
        }

        return if (result is NetworkResult.Success) {
            result.data.payload
        } else {
            if (result is NetworkResult.Failure.JsonError) {
                Timber.w(result.error)
            }
            null
        }
    }

    override suspend operator fun invoke(nsGoUrl: String, card: MyOvChipcard): String {
        if (!card.isNsGo()) return nsGoUrl
        val cardDetails = fetchBusinessCardDetails(card.cardNumber)
        // Append the NS GO login token to the URL when one is available
        return cardDetails?.loginTokenNsGo?.let { token ->
            val nsGoLoginToken = token
            // toHttpUrlOrNull gives null for a malformed URL, which ends the chain at the elvis
            // and returns the input. addQueryParameter appends after any existing query and
            // encodes the token.
            nsGoUrl.toHttpUrlOrNull()
                ?.newBuilder()
                ?.addQueryParameter("token", nsGoLoginToken)
                ?.build()
                ?.toString()
                ?: nsGoUrl
        } ?: nsGoUrl
    }
}
