/*
 * Binds PickUpPointRepository to PickUpPointRepositoryImpl, resolving its places api and detail
 * mapper from the scope, so both need their own definitions for resolution to succeed.
 */
package nl.ns.android.welnetia

import nl.ns.android.welnetia.data.repo.PickUpPointRepositoryImpl
import nl.ns.lib.welnetia.domain.repository.PickUpPointRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PickUpPointRepositoryFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> PickUpPointRepository = { scope, _ ->
            PickUpPointRepositoryImpl(
                placesApi = scope.get(),
                pickupPointDetailMapper = scope.get(),
            )
        }
    }
}
