/*
 * Koin factory function returning a new WelneTiaLocationResponseMapper each time it is invoked;
 * the scope and parameters are left unused.
 */
package nl.ns.android.welnetia

import nl.ns.lib.welnetia.data.mappers.WelneTiaLocationResponseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WelneTiaLocationResponseMapperFactory : (Scope, ParametersHolder) -> WelneTiaLocationResponseMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        WelneTiaLocationResponseMapper()
}
