/*
 * Fetches the catalogue through ProductsApiService and maps it to proposition categories. Every
 * failure except cancellation is returned as Result.failure instead of thrown. Only some failure
 * kinds are logged.
 */
package nl.ns.feature.products.data

import com.google.gson.JsonParseException
import kotlinx.serialization.SerializationException
import nl.ns.feature.products.data.api.ProductsApiService
import nl.ns.feature.products.data.api.mapper.toPropositionCategories
import nl.ns.feature.products.domain.model.PropositionCategory
import nl.ns.feature.products.domain.usecase.GetPropositions
import nl.ns.framework.logging.LogNes
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

class GetPropositionsImpl(private val service: ProductsApiService) : GetPropositions {
    override suspend operator fun invoke(): Result<List<PropositionCategory>> =
        try {
            Result.success(
                service.getCatalogue()
                    .toPropositionCategories(),
            )
        } catch (throwable: IOException) {
            Result.failure(throwable)
        } catch (throwable: HttpException) {
            // Only 4xx responses are logged as errors. Other HTTP codes, such as 5xx, pass through
            // silently.
            if (throwable.code() in 400..499) {
                LogNes.e(throwable)
            }
            Result.failure(throwable)
        } catch (throwable: SerializationException) {
            LogNes.e(throwable)
            Result.failure(throwable)
        } catch (throwable: JsonParseException) {
            LogNes.e(throwable)
            Result.failure(throwable)
        } catch (throwable: CancellationException) {
            // Rethrown so coroutine cancellation still propagates. It must precede the Exception
            // catch, which would otherwise absorb it.
            throw throwable
        } catch (throwable: Exception) {
            LogNes.w(throwable)
            Result.failure(throwable)
        }
}
