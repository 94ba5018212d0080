/*
 * Resolves a TripDetailsNavigationManager lazily from the callbacks' Koin scope, exposing the
 * lookup as a Function0 so callers can delay it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.component.navigation.manager.TripDetailsNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [TripDetailsNavigationManager]
 */
class InjectTripDetailsNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<TripDetailsNavigationManager> {
    /**
     * Every call repeats the lookup; instance reuse depends on the Koin definition, and Koin
     * throws if nothing matches.
     */
    override fun invoke(): TripDetailsNavigationManager =
        callbacks.getKoinScope().get<TripDetailsNavigationManager>(TripDetailsNavigationManager::class, qualifier, parameters)
}
