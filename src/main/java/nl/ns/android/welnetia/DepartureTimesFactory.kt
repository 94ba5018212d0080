/*
 * Binds the GetDepartureTimes interface to GetDepartureTimesImpl, handing it the repository
 * resolved from the scope; any parameters passed at injection time are ignored.
 */
package nl.ns.android.welnetia

import nl.ns.lib.departures.domain.usecase.GetDepartureTimes
import nl.ns.lib.departures.domain.train.GetDepartureTimesImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DepartureTimesFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> GetDepartureTimes = { scope, _ ->
            GetDepartureTimesImpl(
                departureRepository = scope.get(),
            )
        }
    }
}
