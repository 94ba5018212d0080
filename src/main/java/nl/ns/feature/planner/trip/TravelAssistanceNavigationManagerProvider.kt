/*
 * Resolves a TravelAssistanceNavigationManager from the Koin scope tied to the given
 * ComponentCallbacks, wrapped as a Function0 so it can be passed wherever a no-argument factory is
 * expected.
 */
package nl.ns.feature.planner.trip

import android.content.ComponentCallbacks
import nl.ns.component.navigation.manager.TravelAssistanceNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TravelAssistanceNavigationManagerProvider(
    private val it: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<TravelAssistanceNavigationManager> {
    /**
     * Each call does a new scope lookup with the stored qualifier and optional parameter supplier,
     * and nothing is cached between calls.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): TravelAssistanceNavigationManager = it.getKoinScope().get(
        TravelAssistanceNavigationManager::class,
        qualifier,
        function
    )
}
