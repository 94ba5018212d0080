/*
 * Requests a co-travel discount through the business service or the consumer service, depending on
 * login, and turns the returned screen into a GiveCoTravelDiscountResult. The compatibility
 * version sent with each request is read from a feature flag. Every outcome is wrapped in a
 * Result, except cancellation, which is rethrown.
 */
package nl.ns.plugin.cotraveldiscount.domain.usecase

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.logging.LogNes
import nl.ns.plugin.cotraveldiscount.data.UseCoTravelDiscountBusinessService
import nl.ns.plugin.cotraveldiscount.data.UseCoTravelDiscountService
import nl.ns.plugin.cotraveldiscount.data.api.mapper.toScreen
import nl.ns.plugin.cotraveldiscount.data.api.request.GiveCoTravelRequest
import nl.ns.plugin.cotraveldiscount.data.api.response.GiveOrReceiveDiscountResponse
import nl.ns.plugin.cotraveldiscount.domain.GiveDiscountSuccessfulScreen
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveDiscountScreen
import java.io.IOException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

internal class GiveCoTravelDiscountImpl(
    private val consumerService: UseCoTravelDiscountService,
    private val businessService: UseCoTravelDiscountBusinessService,
    private val featureFlagRepository: FeatureFlagRepository,
) : GiveCoTravelDiscount {

    /**
     * Read from the repository on every access, so each call sends the flag value current at that
     * moment: Zero gives 0 and One gives 1.
     */
    private val compatibilityVersion: Int
        get() = featureFlagRepository
            .get(FeatureFlag.MultiValue.GiveOrReceiveFlowCompatibilityVersion)
            .toVersionNumber()

    override suspend fun invoke(
        ovChipCardNumber: String,
        cardType: String,
        businessLoggedIn: Boolean
    ): Result<GiveCoTravelDiscountResult> = try {
        val body = GiveCoTravelRequest(
            checkStudentProduct = false,
            cardNumber = ovChipCardNumber,
            cardType = cardType
        )
        // Both services get the same version, card type and body; only the login state decides
        // which one is called.
        val response: GiveOrReceiveDiscountResponse = if (businessLoggedIn)
            businessService.giveCoTravelDiscount(compatibilityVersion, cardType, body)
        else
            consumerService.giveCoTravelDiscount(compatibilityVersion, cardType, body)

        // A GiveOrReceiveDiscountScreen becomes the error result and a
        // GiveDiscountSuccessfulScreen becomes the proceed result. Any other screen throws, and
        // the final catch below logs it as a warning and returns it as a failure.
        Result.success(
            when (val screen = response.screenResponse.toScreen()) {
                is GiveOrReceiveDiscountScreen -> GiveCoTravelDiscountResult.GiveCoTravelDiscountError(
                    screen
                )

                is GiveDiscountSuccessfulScreen -> GiveCoTravelDiscountResult.GiveCoTravelDiscountProceed(
                    screen
                )

                else -> throw IllegalStateException("unknow screen type: $response")
            }
        )
    } catch (e: IOException) {
        // Network I/O failures are returned without logging.
        Result.failure(e)
    } catch (e: HttpException) {
        // Only client errors (4xx) are logged
        if (e.code() in 400..499) {
            LogNes.e(e)
        }
        // For example, a 503 response skips logging but is still returned as a failure.
        Result.failure(e)
    } catch (e: SerializationException) {
        LogNes.e(e)
        Result.failure(e)
    } catch (e: JsonParseException) {
        LogNes.e(e)
        Result.failure(e)
    } catch (e: CancellationException) {
        // This catch must come before the generic Exception catch, because CancellationException
        // is itself an Exception; rethrowing it lets coroutine cancellation propagate instead of
        // becoming a failure.
        throw e
    } catch (e: Exception) {
        LogNes.w(e)
        Result.failure(e)
    }
}

private fun FeatureFlag.MultiValue.GiveOrReceiveFlowCompatibilityVersion.Value.toVersionNumber():
        Int {
    // This when has no else branch, so it must cover every flag value to compile.
    return when (this) {
        FeatureFlag.MultiValue.GiveOrReceiveFlowCompatibilityVersion.Value.Zero -> 0
        FeatureFlag.MultiValue.GiveOrReceiveFlowCompatibilityVersion.Value.One -> 1
    }
}
