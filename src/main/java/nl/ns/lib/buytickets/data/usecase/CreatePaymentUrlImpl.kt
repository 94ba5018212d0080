/*
 * Builds a payment request from the given Payment, adding a fixed return host and path template,
 * and posts it to the service at requestPath. The response becomes a PaymentUrlResult: either a
 * payment URL with its order data and optional tracking, or one of two screens returned in place
 * of a URL. Every failure other than cancellation is returned as Result.failure rather than
 * thrown. Whether it is also logged, and at which level, depends on the exception type.
 */
package nl.ns.lib.buytickets.data.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.mapper.toOrderData
import nl.ns.lib.buytickets.data.api.mapper.toPaymentUrlRequest
import nl.ns.lib.buytickets.data.api.mapper.toReviewAndPaymentScreen
import nl.ns.lib.buytickets.data.api.mapper.toTracking
import nl.ns.lib.buytickets.data.api.response.BuyTicketsScreenResponse
import nl.ns.lib.buytickets.data.api.response.PaymentUrlResponse
import nl.ns.lib.buytickets.data.api.response.ProcessOrderScreenResponse
import nl.ns.lib.buytickets.data.api.response.ReviewAndPaymentScreenResponse
import nl.ns.lib.buytickets.domain.model.Payment
import nl.ns.lib.buytickets.domain.usecase.CreatePaymentUrl
import nl.ns.lib.buytickets.domain.usecase.PaymentUrlResult
import nl.ns.lib.buytickets.domain.usecase.ProcessOrderScreenTexts
import retrofit2.HttpException

internal class CreatePaymentUrlImpl(
    private val service: BuyTicketsApiService
) : CreatePaymentUrl {

    private companion object {
        const val RETURN_URL_HOST = "rpx"
        /**
         * The {orderId} and {orderNumber} placeholders are passed on to the request mapper as
         * literal text; this class never fills them in.
         */
        const val RETURN_URL_PATH = "/rpx/payedTicket?id={orderId}&number={orderNumber}"
    }

    override suspend fun invoke(
        requestPath: String,
        payment: Payment,
    ): Result<PaymentUrlResult> {
        return try {
            val request = payment
                .toPaymentUrlRequest(RETURN_URL_HOST, RETURN_URL_PATH)
            val response = service.createPaymentUrl(requestPath, request)
            // This when has no else branch, so the compiler requires these two types to cover
            // every possible response type.
            val result = when (response) {
                is BuyTicketsScreenResponse -> {
                    // Any screen type other than the two below throws a plain Exception. The final
                    // catch then logs it as a warning and returns it as a failure.
                    when (val screenResponse = response.screenResponse) {
                        is ReviewAndPaymentScreenResponse -> PaymentUrlResult.ErrorContent(
                            screen = screenResponse.toReviewAndPaymentScreen()
                        )

                        is ProcessOrderScreenResponse -> PaymentUrlResult.ProcessOrder(
                            screen = ProcessOrderScreenTexts(
                                title = screenResponse.title,
                                text = screenResponse.initialText,
                            )
                        )

                        else -> throw Exception("Unknown BuyTicketsScreenResponse for CreatePaymentUrlImpl use case")
                    }
                }

                is PaymentUrlResponse -> PaymentUrlResult.PaymentUrl(
                    url = response.paymentUrl,
                    orderData = response.orderData.toOrderData(),
                    tracking = response.trackingResponse?.toTracking(),
                )
            }
            Result.success(result)
        } catch (io: IOException) {
            // I/O failures, such as network errors, are returned without logging.
            Result.failure(io)
        } catch (    httpException: HttpException) {
            // Only client errors are logged
            if (httpException.code() in 400 until 500) {
                LogNes.e(httpException)
            }
            Result.failure(httpException)
        } catch (se: SerializationException) {
            //response could not be serialized
            LogNes.e(se)
            Result.failure(se)
        } catch (je: JsonParseException) {
            //response could not be parsed as JSON or is not valid JSON
            LogNes.e(je)
            Result.failure(je)
        } catch (ce: CancellationException) {
            // This catch must stay before the catch of Exception, because CancellationException is
            // an Exception subclass. Rethrowing lets the calling coroutine be cancelled instead of
            // receiving a failed Result.
            throw ce
        } catch (    e: Exception) {
            // Any other unexpected exception is logged as a warning
            LogNes.w(e)
            Result.failure(e)
        }
    }
}
