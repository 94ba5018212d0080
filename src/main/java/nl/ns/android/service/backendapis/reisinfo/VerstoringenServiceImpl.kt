/*
 * Adapts the disruption library's use cases to RxJava 2 streams. Each stream is cold: rxObservable
 * runs its block on every subscription, so each subscriber triggers new calls. The stream
 * completes when the block returns. A failed result becomes an exception inside the block, which
 * reaches subscribers as onError after any items already sent.
 */
package nl.ns.android.service.backendapis.reisinfo

import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxObservable
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.DisruptionConverter
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer
import nl.ns.framework.result.Result
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.usecase.GetDisruptions
import nl.ns.lib.disruption.domain.usecase.GetDisruptionsForStation
import nl.ns.lib.disruption.domain.usecase.GetDisruptionsForType

/**
 * Reads the disruptions through the disruption library's use cases and converts them to the
 * legacy containers. A failed call ends the stream with its error.
 */
class VerstoringenServiceImpl(
    private val getDisruptions: GetDisruptions,
    private val getDisruptionsForType: GetDisruptionsForType,
    private val getDisruptionsForStation: GetDisruptionsForStation,
    private val getConfiguredLanguage: GetConfiguredLanguage
) : VerstoringenService {

    override fun retrieveActueleVerstoringen(includeMaintenance: Boolean): Observable<VerstoringContainer> =
        rxObservable {
            // Read once per subscription, so both calls below ask in the same language.
            val languageCode = getConfiguredLanguage().code
            getDisruptions.execute(languageCode, true).orThrow().forEach { send(DisruptionConverter.convertToLegacy(it)) }
            // Maintenance is fetched only after every current disruption has been sent, so it
            // always comes after them; if it fails, the stream still ends with an error.
            if (includeMaintenance) {
                getDisruptionsForType.execute(languageCode, DisruptionType.MAINTENANCE, false).orThrow()
                    .forEach { send(DisruptionConverter.convertToLegacy(it)) }
            }
        }

    override fun retrieveStationsBerichten(stationCode: String): Observable<List<VerstoringContainer>> =
        rxObservable {
            send(getDisruptionsForStation.execute(stationCode).getOrThrow().map { DisruptionConverter.convertToLegacy(it) })
        }

    /**
     * Turns the library's failure into an exception so that rxObservable ends the stream with it.
     * An Error result gives the message "Disruptions could not be loaded: " followed by its error.
     */
    private fun Result<List<Disruption>>.orThrow(): List<Disruption> = when (this) {
        is Result.Success -> data
        is Result.Error -> throw IllegalStateException("Disruptions could not be loaded: $error")
    }
}
