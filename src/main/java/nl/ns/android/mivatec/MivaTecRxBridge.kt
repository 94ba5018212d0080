/*
 * Adapts the suspending GetTravelTrips use case to RxJava for callers that use Single. The Single
 * emits the MivaTec on success. On error it fails with a throwable taken from that error.
 */
package nl.ns.android.mivatec

import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest
import nl.ns.android.mivatec.domain.usecase.GetTravelTrips
import nl.ns.lib.domain_common.Result
import nl.ns.lib.domain_common.ServerErrorEntity
import nl.ns.lib.mivatec.domain.model.MivaTec

class MivaTecRxBridge(
    private val travelTrips: GetTravelTrips
) {

    // Exposes the coroutine-based trip lookup as an RxJava Single; errors become Single errors.
    fun getMivaTec(travelRequest: TravelRequest): Single<MivaTec> {
        // rxSingle starts the block in a coroutine on each subscription, so every subscriber
        // triggers its own trip lookup.
        return rxSingle(block = {
            when (val result = travelTrips(travelRequest)) {
                is Result.Success -> result.data
                is Result.Error -> {
                    val reason = result.error
                    // Only an Unknown server error supplies its own throwable. Any other error
                    // kind, or an Unknown whose throwable is null, is reported as a message-less
                    // RuntimeException.
                    val throwable = (reason as? ServerErrorEntity.Unknown)?.throwable
                        ?: RuntimeException()
                    throw throwable
                }
            }
        })
    }
}
