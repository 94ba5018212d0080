/*
 * Supplies GetBTMDepartureTimes for injection, building it over the departure repository that the
 * scope resolves; any call parameters are ignored.
 */
package nl.ns.android.welnetia

import nl.ns.android.welnetia.domain.btm.GetBTMDepartureTimes
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BtmDepartureTimesFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> GetBTMDepartureTimes = { scope, _ ->
            GetBTMDepartureTimes(
                departureRepository = scope.get(),
            )
        }
    }
}
