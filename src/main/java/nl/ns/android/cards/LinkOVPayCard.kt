/*
 * Builds a link request from the reference number, amount and optional custom name, sends it to
 * the customer API, and passes the response's status code to the mapper to get a
 * LinkOVPayCardResult. Any Exception other than cancellation becomes UnknownResponse instead of
 * escaping.
 */
package nl.ns.android.cards

import androidx.compose.runtime.internal.StabilityInferred
import java.io.IOException
import java.util.concurrent.CancellationException
import nl.ns.android.service.backendapis.customer.LinkOVPayCardResponseMapper
import nl.ns.feature.addcard.paymentcard.LinkOVPayCardResult
import nl.ns.feature.addcard.paymentcard.usecase.OVPayCardLinker
import nl.ns.feature.mijnns.legacy.customerapi.CustomerConsumerAuthApiService
import nl.ns.feature.mijnns.legacy.customerapi.LinkOVPayCardRequest
import nl.ns.framework.analytics.AnalyticsTracker
import timber.log.Timber

// Implementation of the OV Pay card linking operation.
// Wraps the API call with error handling and maps the response to a domain result type.
@StabilityInferred(parameters = 0)
internal class LinkOVPayCard(
    val customerConsumerAuthApiService: CustomerConsumerAuthApiService,
    val linkOVPayCardResponseMapper: LinkOVPayCardResponseMapper,
    val analyticsTracker: AnalyticsTracker
) : OVPayCardLinker {

    override suspend fun link(referenceNumber: String, amount: Int, customName: String?): LinkOVPayCardResult {
        val linkOVPayCardRequest = LinkOVPayCardRequest(referenceNumber, amount, customName)

        return try {
            // Only code() of the response goes to the mapper; the body is not read here.
            with(customerConsumerAuthApiService.linkOVPayCard(linkOVPayCardRequest)) {
                linkOVPayCardResponseMapper.map(code())
            }
        } catch (exception: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being swallowed by the
            // generic Exception catch below.
            throw exception
        } catch (ioException: IOException) {
            // Network failures become UnknownResponse without being logged, unlike the other
            // exceptions.
            LinkOVPayCardResult.UnknownResponse
        } catch (exception: Exception) {
            Timber.w(exception)
            LinkOVPayCardResult.UnknownResponse
        }
    }
}
