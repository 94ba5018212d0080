/*
 * Creates IsGpsProviderEnabledFlow from the Android context held by the Koin application, so
 * resolving it fails unless that context was registered at startup.
 */
package nl.ns.android.welnetia

import nl.ns.component.map.IsGpsProviderEnabledFlow
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GpsProviderEnabledFlowFactory {
    companion object {
        val instance: (Scope, ParametersHolder) -> IsGpsProviderEnabledFlow = { scope, _ ->
            IsGpsProviderEnabledFlow(scope.androidContext())
        }
    }
}
