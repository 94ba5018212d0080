/*
 * Returns whatever Configuration.welneTiaApiService holds each time it is resolved, ignoring both
 * scope and parameters, so the instance's identity comes from Configuration rather than from this
 * definition.
 */
package nl.ns.android.welnetia

import nl.ns.android.configuration.Configuration
import nl.ns.lib.welnetia.data.api.WelneTiaApiService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the nearby-me api service from the configuration.
 */
internal class WelneTiaApiServiceFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> WelneTiaApiService = { _, _ ->
            Configuration.welneTiaApiService
        }
    }
}
