/*
 * Adapts a disruptions use case to RxJava by running it inside rxObservable, converting each
 * result item to the legacy model and emitting one VerstoringenResponse.
 */
package nl.ns.android.service.backendapis.reisinfo

import io.reactivex.Observable

import kotlinx.coroutines.rx2.rxObservable

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.DisruptionConverter
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringenResponse
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.usecase.GetDisruptionsForStation

/**
 * Exposes the coroutine-based disruptions use case as an Rx [Observable] in the legacy response format.
 */
class DisruptionServiceRxBridge(
    private val getDisruptionsForStation: GetDisruptionsForStation,
    private val disruptionConverter: DisruptionConverter
) {

    /**
     * Each subscription runs the use case again, emits exactly one response and then completes.
     */
    fun getDisruptionsForStation(code: String): Observable<VerstoringenResponse> {
        return rxObservable {
            when (val result = getDisruptionsForStation.execute(code)) {
                is Result.Success -> {
                    val disruptions = result.data.map {
                        disruptionConverter.convertToLegacy(it)
                    }
                    send(VerstoringenResponse(disruptions))
                }
                is Result.Error -> {
                    // Failures reach subscribers as an empty response, not through onError, so
                    // they look like a station without disruptions.
                    send(VerstoringenResponse(emptyList()))
                }
            }
        }
    }
}
