/*
 * Produces a TravelPlannerNavigationManager from the Koin scope tied to the given
 * ComponentCallbacks each time it is invoked. The opt-in covers the internal getKoinScope call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.component.navigation.manager.TravelPlannerNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [TravelPlannerNavigationManager]
 */
class InjectTravelPlannerNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TravelPlannerNavigationManager> {
    /**
     * Because the scope is fetched inside invoke, it is read at call time rather than when this
     * object is created.
     */
    override fun invoke(): TravelPlannerNavigationManager =
        callbacks.getKoinScope().get<TravelPlannerNavigationManager>(
            TravelPlannerNavigationManager::class, qualifier, parameters
        )
}
