/*
 * Binds GetPickupPointDetails to GetPickupPointDetailsImpl over the pick-up point repository
 * resolved from the scope; injection parameters are ignored.
 */
package nl.ns.android.welnetia

import nl.ns.lib.welnetia.domain.usecase.GetPickupPointDetails
import nl.ns.lib.welnetia.domain.usecase.GetPickupPointDetailsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PickupPointDetailsFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> GetPickupPointDetails = { scope, _ ->
            GetPickupPointDetailsImpl(
                pickUpPointRepository = scope.get(),
            )
        }
    }
}
