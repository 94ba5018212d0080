/*
 * Builds WelneTiaRepositoryImpl from an api and two response mappers, one for messages and one for
 * locations, all resolved from the scope by constructor type; parameters go unused.
 */
package nl.ns.android.welnetia

import nl.ns.lib.welnetia.data.repository.WelneTiaRepositoryImpl
import nl.ns.lib.welnetia.domain.repository.WelneTiaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WelneTiaRepositoryFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> WelneTiaRepository = { scope, _ ->
            WelneTiaRepositoryImpl(
                welneTiaApi = scope.get(),
                messageResponseMapper = scope.get(),
                locationResponseMapper = scope.get(),
            )
        }
    }
}
