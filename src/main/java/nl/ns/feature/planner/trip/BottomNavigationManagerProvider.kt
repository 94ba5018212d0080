/*
 * Resolves a BottomNavigationManager from the Koin scope tied to the given ComponentCallbacks,
 * wrapped as a Function0 so it can be handed to code that expects a no-argument factory.
 */
package nl.ns.feature.planner.trip

import android.content.ComponentCallbacks
import nl.ns.component.bottomnavigation.BottomNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BottomNavigationManagerProvider(
    private val it: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : Function0<BottomNavigationManager> {
    /**
     * Each call does a new lookup in that scope with the stored qualifier and parameter supplier,
     * and this class caches nothing between calls.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): BottomNavigationManager = it.getKoinScope().get(
        BottomNavigationManager::class,
        qualifier,
        function
    )
}
