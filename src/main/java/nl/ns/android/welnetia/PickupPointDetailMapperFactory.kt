/*
 * Koin factory function that ignores its scope and parameters and returns a new
 * PickupPointDetailMapper on every call.
 */
package nl.ns.android.welnetia

import nl.ns.lib.welnetia.data.mappers.PickupPointDetailMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickupPointDetailMapperFactory : (Scope, ParametersHolder) -> PickupPointDetailMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PickupPointDetailMapper()
}
