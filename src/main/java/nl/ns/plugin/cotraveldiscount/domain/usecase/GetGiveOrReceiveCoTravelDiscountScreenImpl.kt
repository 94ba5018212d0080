/*
 * Reads the compatibility-version feature flag and requests the give-or-receive screen from the
 * service with that version. It then maps the response to a Screen and wraps either of the two
 * known screen kinds in GetGiveOrReceiveResult. Every exception except cancellation becomes a
 * Result.failure, and the exception kind decides how it is logged.
 */
package nl.ns.plugin.cotraveldiscount.domain.usecase

import com.google.gson.JsonParseException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.serialization.SerializationException
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.logging.LogNes
import nl.ns.plugin.cotraveldiscount.data.UseCoTravelDiscountService
import nl.ns.plugin.cotraveldiscount.data.api.mapper.toScreen
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveCoTravelDiscountUpdateScreen
import nl.ns.plugin.cotraveldiscount.domain.GiveOrReceiveDiscountScreen
import nl.ns.plugin.cotraveldiscount.domain.model.Screen
import retrofit2.HttpException

internal class GetGiveOrReceiveCoTravelDiscountScreenImpl(
    private val service: UseCoTravelDiscountService,
    private val featureFlagRepository: FeatureFlagRepository,
) : GetGiveOrReceiveCoTravelDiscountScreen {

    override suspend operator fun invoke(): Result<GetGiveOrReceiveResult> {

        return try {
            val version =
                featureFlagRepository.get(FeatureFlag.MultiValue.GiveOrReceiveFlowCompatibilityVersion)
            // The flag value is converted to 0 or 1 before the request, so the service receives a
            // plain integer.
            val result = service.getGiveOrReceiveScreen(appCompatibilityVersion = version.toCompatibilityVersion())
            val screen: Screen = result.screenResponse.toScreen()
            when (screen) {
                is GiveOrReceiveDiscountScreen -> {
                    Result.success(GetGiveOrReceiveResult.GiveOrReceiveOverview(screen))
                }

                is GiveOrReceiveCoTravelDiscountUpdateScreen -> {
                    Result.success(GetGiveOrReceiveResult.GiveOrReceiveUpdate(screen))
                }

                else -> {
                    // error throws IllegalStateException, which falls through to the final
                    // Exception branch, where it is logged as a warning and returned as a failure.
                    error("unknow screen type: " + result.screenResponse)
                }
            }
        } catch (e: IOException) {
            Result.failure(e)
        } catch (e: HttpException) {
            // Only client errors are logged: for example, a 404 is logged, while a 503 is returned
            // as a failure without logging.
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
            // Rethrown so that coroutine cancellation still propagates instead of becoming a
            // failed Result; this catch must stay above the general Exception catch.
            throw e
        } catch (e: Exception) {
            LogNes.w(e)
            Result.failure(e)
        }
    }
}
