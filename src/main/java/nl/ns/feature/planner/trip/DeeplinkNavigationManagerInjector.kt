/*
 * Defers resolving DeeplinkNavigationManager from the component's Koin scope until invoke, passing
 * along the optional qualifier and parameter definition.
 */
package nl.ns.feature.planner.trip

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import nl.ns.component.navigation.DeeplinkNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class DeeplinkNavigationManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any> {
    /**
     * No caching here: every invoke performs a new lookup, and the Any result needs a cast.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any =
        callbacks.getKoinScope().get(DeeplinkNavigationManager::class, qualifier, function)
}
