/*
 * Builds the NS GO URL to open for a card, adding a login token from the business-card details
 * service when one can be obtained. For a card that is not NS GO, a failed lookup, a missing token
 * or a URL that does not parse, the URL is returned unchanged.
 */
package nl.ns.android.activity.mijnns.overview.widgets.nsgo.usecases

import nl.ns.lib.authentication.data.network.CustomerBusinessAuthApiService
import nl.ns.lib.authentication.data.network.response.auth.BusinessCardDetails
import nl.ns.lib.authentication.data.network.response.auth.Representation
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class RetrieveAuthenticatedUrlNsGo(private val customerBusinessAuthApiService: CustomerBusinessAuthApiService) {

    /**
     * Returns null if the service call throws any exception or the response is not a
     * Representation.
     */
    private suspend fun getBusinessCardDetails(cardNumber: String): BusinessCardDetails? {
        return try {
            (customerBusinessAuthApiService.getBusinessCardDetails(cardNumber) as? Representation<BusinessCardDetails>)?.payload
        } catch (e: Exception) {
            null
        }
    }

    suspend operator fun invoke(nsGoUrl: String, card: MyOvChipcard): String {
        if (!card.isNsGo) return nsGoUrl
        val cardNumber = card.cardNumber
        val token = getBusinessCardDetails(cardNumber)?.loginTokenNsGo
        return token?.let { loginToken ->
            nsGoUrl.toHttpUrlOrNull()?.newBuilder()?.addQueryParameter("token", loginToken)?.build()?.toString()
        } ?: nsGoUrl
    }
}
