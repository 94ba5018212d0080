/*
 * Koin factory function that ignores scope and parameters and hands back a new
 * WelneTiaMessageResponseMapper for every call.
 */
package nl.ns.android.welnetia

import nl.ns.lib.welnetia.data.mappers.WelneTiaMessageResponseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WelneTiaMessageResponseMapperFactory : (Scope, ParametersHolder) -> WelneTiaMessageResponseMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = WelneTiaMessageResponseMapper()
}
