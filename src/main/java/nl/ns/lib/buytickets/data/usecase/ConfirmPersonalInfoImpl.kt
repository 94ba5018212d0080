/*
 * Sends a cart's email address and passengers to the API and turns the reply into a
 * review-and-payment result. Every failure except cancellation is returned as Result.failure,
 * logged by kind: I/O errors are not logged, and HTTP errors are logged only for client codes.
 */
package nl.ns.lib.buytickets.data.usecase

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.logging.LogNes
import nl.ns.lib.buytickets.data.api.BuyTicketsApiService
import nl.ns.lib.buytickets.data.api.mapper.mapToPersonalInfoRequest
import nl.ns.lib.buytickets.data.api.mapper.toReviewAndPaymentScreen
import nl.ns.lib.buytickets.data.api.mapper.toTracking
import nl.ns.lib.buytickets.data.api.response.ReviewAndPaymentScreenResponse
import nl.ns.lib.buytickets.domain.model.Passenger
import nl.ns.lib.buytickets.domain.usecase.ConfirmPersonalInfo
import nl.ns.lib.buytickets.domain.usecase.ConfirmPersonalInfoResult
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

internal class ConfirmPersonalInfoImpl(
    private val service: BuyTicketsApiService,
) : ConfirmPersonalInfo {

    override suspend fun invoke(
        cartId: String,
        emailAddress: String,
        passengers: List<Passenger>,
    ): Result<ConfirmPersonalInfoResult> = try {
        val request = mapToPersonalInfoRequest(emailAddress, passengers)
        val responseDTO = service.confirmPersonalInfo(cartId, request)
        val screenResponse = responseDTO.screenResponse
        // The screen response should be a review and payment screen
        require(screenResponse is ReviewAndPaymentScreenResponse)

        // Any other screen type makes require throw IllegalArgumentException, which ends in the
        // general Exception branch as a logged warning.
        val screen = screenResponse.toReviewAndPaymentScreen()
        val tracking = responseDTO.trackingResponse?.toTracking()
        Result.success(ConfirmPersonalInfoResult.ReviewAndPayment(screen, tracking))
    } catch (e: IOException) {
        Result.failure(e)
    } catch (e: HttpException) {
        // For example, 404 is logged as an error, while 503 fails without logging.
        if (e.code() in 400..499) {
            LogNes.e(e)
        }
        Result.failure(e)
    } catch (e: SerializationException) {
        LogNes.e(e)
        Result.failure(e)
    } catch (e: JsonParseException) {
        LogNes.e(e)
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        LogNes.w(e)
        Result.failure(e)
    }
}
