/*
 * Binds PlacesDetailsRepository to PlacesDetailsRepositoryImpl over a placesApiSuspend resolved
 * from the scope by constructor type; whatever parameters the caller passes are discarded.
 */
package nl.ns.android.welnetia

import nl.ns.android.welnetia.data.repo.PlacesDetailsRepository
import nl.ns.android.welnetia.data.repo.PlacesDetailsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PlacesDetailsRepositoryFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> PlacesDetailsRepository = { scope, _ ->
            PlacesDetailsRepositoryImpl(
                placesApiSuspend = scope.get(),
            )
        }
    }
}
