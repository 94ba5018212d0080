/*
 * Adapts the suspending GetMivaTec use case to an RxJava Single, which emits the data on success
 * and signals an error otherwise.
 */
package nl.ns.lib.mivatec.domain.usecase

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.TravelRequest

class GetMivaTecRx(
    private val getMivaTec: GetMivaTec
) {

    operator fun invoke(
        request: TravelRequest? = null,
        forceRefresh: Boolean = false
    ): Single<MivaTec> =
        rxSingle {
            // The first parameter of GetMivaTec keeps its default value
            when (val result = getMivaTec.invoke(travelRequest = request, forceRefresh = forceRefresh)) {
                is Result.Success -> result.data
                is Result.Error -> throw (result.error as? ServerErrorEntity.Unknown)?.throwable
                    ?: RuntimeException()
            }
        }
}
