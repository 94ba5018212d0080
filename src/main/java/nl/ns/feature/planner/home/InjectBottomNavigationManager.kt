/*
 * Fetches a BottomNavigationManager from the Koin scope of the given ComponentCallbacks each time
 * it is invoked. Because it is a Function0, it can stand wherever a () -> BottomNavigationManager
 * is expected, such as lazy.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.component.bottomnavigation.BottomNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [BottomNavigationManager]
 */
class InjectBottomNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<BottomNavigationManager> {
    /**
     * A null qualifier selects the unqualified definition, and a null parameters lambda passes no
     * parameters.
     */
    override fun invoke(): BottomNavigationManager =
        callbacks.getKoinScope().get<BottomNavigationManager>(BottomNavigationManager::class, qualifier, parameters)
}
