/*
 * Defers lookup of a TravelAssistanceNavigationManager in the Koin scope reached through the
 * ComponentCallbacks until invoke is called. This makes it usable as a lazy initializer.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.component.navigation.manager.TravelAssistanceNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [TravelAssistanceNavigationManager]
 */
class InjectTravelAssistanceNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TravelAssistanceNavigationManager> {
    /**
     * The qualifier picks among several bindings of this type; with null, Koin uses the
     * unqualified one.
     */
    override fun invoke(): TravelAssistanceNavigationManager =
        callbacks.getKoinScope().get<TravelAssistanceNavigationManager>(
            TravelAssistanceNavigationManager::class, qualifier, parameters
        )
}
