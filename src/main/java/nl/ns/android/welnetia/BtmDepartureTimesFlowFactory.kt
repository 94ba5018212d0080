/*
 * Supplies GetBTMDepartureTimesFlow by wrapping the GetBTMDepartureTimes resolved from the scope,
 * so that use case must also be registered in the same graph.
 */
package nl.ns.android.welnetia

import nl.ns.android.welnetia.domain.btm.GetBTMDepartureTimesFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class BtmDepartureTimesFlowFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> GetBTMDepartureTimesFlow = { scope, _ ->
            GetBTMDepartureTimesFlow(
                getBTMDepartureTimes = scope.get(),
            )
        }
    }
}
