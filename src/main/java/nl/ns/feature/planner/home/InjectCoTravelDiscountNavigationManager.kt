/*
 * Looks up a CoTravelDiscountNavigationManager in the Koin scope reached through the
 * ComponentCallbacks, and defers that lookup until invoke runs. Being a Function0 lets it act as a
 * lazy initializer.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.component.navigation.manager.CoTravelDiscountNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [CoTravelDiscountNavigationManager]
 */
class InjectCoTravelDiscountNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CoTravelDiscountNavigationManager> {
    /**
     * Qualifier and parameters are passed through unchanged, and null for either means Koin uses
     * the plain definition without arguments.
     */
    override fun invoke(): CoTravelDiscountNavigationManager =
        callbacks.getKoinScope().get<CoTravelDiscountNavigationManager>(
            CoTravelDiscountNavigationManager::class, qualifier, parameters
        )
}
