/*
 * Builds the DepartureRepository implementation over a BtmApiSuspend and the
 * reisInfoCoroutineApiService, each resolved from the scope by the constructor's parameter type;
 * call parameters are ignored.
 */
package nl.ns.android.welnetia

import nl.ns.lib.departures.data.DepartureRepositoryImpl
import nl.ns.lib.departures.domain.repository.DepartureRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DepartureRepositoryFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> DepartureRepository = { scope, _ ->
            DepartureRepositoryImpl(
                btmApiSuspend = scope.get(),
                reisInfoCoroutineApiService = scope.get(),
            )
        }
    }
}
