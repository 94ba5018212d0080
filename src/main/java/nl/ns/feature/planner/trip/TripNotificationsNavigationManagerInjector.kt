/*
 * Resolves TripNotificationsNavigationManager lazily from the supplied component's Koin scope,
 * forwarding the optional qualifier and parameter definition; no lookup occurs at construction.
 */
package nl.ns.feature.planner.trip

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import nl.ns.component.navigation.manager.TripNotificationsNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TripNotificationsNavigationManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<Any> {
    /**
     * Each invoke repeats the lookup without caching here and returns Any, which callers must
     * cast.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any =
        callbacks.getKoinScope().get(TripNotificationsNavigationManager::class, qualifier, function)
}
