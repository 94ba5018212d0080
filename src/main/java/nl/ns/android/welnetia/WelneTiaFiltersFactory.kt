package nl.ns.android.welnetia

import nl.ns.lib.welnetia.domain.repository.WelneTiaRepository
import nl.ns.lib.welnetia.domain.usecase.GetWelneTiaFilters
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory lambda; the parameters are ignored, so the use case only depends on whatever
 * WelneTiaRepository the scope resolves.
 */
internal object WelneTiaFiltersFactory : (Scope, ParametersHolder) -> GetWelneTiaFilters {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetWelneTiaFilters(repository = scope.get<WelneTiaRepository>())
}
