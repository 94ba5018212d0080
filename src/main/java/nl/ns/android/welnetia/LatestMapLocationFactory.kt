package nl.ns.android.welnetia

import nl.ns.lib.welnetia.domain.usecase.LatestMapLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds LatestMapLocation from the WelneTiaRepository resolved from the scope; call parameters
 * are ignored.
 */
internal class LatestMapLocationFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> LatestMapLocation = { scope, _ ->
            LatestMapLocation(
                welneTiaRepository = scope.get(),
            )
        }
    }
}
