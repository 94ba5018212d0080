package nl.ns.android.welnetia

import nl.ns.android.configuration.Configuration
import nl.ns.lib.departures.data.api.btm.BtmApiSuspend
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Provides the suspend version of the BTM api from the configuration.
 */
internal class BtmApiSuspendFactory {
    /**
     * Every resolution returns the same api held by Configuration, so scope and parameters go
     * unused.
     */
    companion object {
        val instance: (Scope, ParametersHolder) -> BtmApiSuspend = { _, _ ->
            Configuration.btmApiSuspend
        }
    }
}
