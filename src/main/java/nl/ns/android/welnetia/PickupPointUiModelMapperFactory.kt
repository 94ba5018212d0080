/*
 * Koin factory function that builds a fresh PickupPointUiModelMapper on every invocation, using
 * neither the scope nor the passed parameters.
 */
package nl.ns.android.welnetia

import nl.ns.feature.welnetia.bottomsheet.content.pickuppoint.PickupPointUiModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickupPointUiModelMapperFactory : (Scope, ParametersHolder) -> PickupPointUiModelMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PickupPointUiModelMapper()
}
