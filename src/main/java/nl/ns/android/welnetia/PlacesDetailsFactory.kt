/*
 * Binds GetPlacesDetails to GetPlacesDetailsImpl, passing the places-details repository resolved
 * from the scope; no injection parameters are read, so callers need not supply any.
 */
package nl.ns.android.welnetia

import nl.ns.android.welnetia.domain.formules.GetPlacesDetails
import nl.ns.android.welnetia.domain.formules.GetPlacesDetailsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PlacesDetailsFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> GetPlacesDetails = { scope, _ ->
            GetPlacesDetailsImpl(
                placesDetailsRepository = scope.get(),
            )
        }
    }
}
