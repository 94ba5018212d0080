/*
 * Resolves the general NavigationManager through the Koin scope of the supplied
 * ComponentCallbacks. As a Function0, it defers that lookup until a caller invokes it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.component.navigation.NavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [NavigationManager]
 */
class InjectNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<NavigationManager> {
    /**
     * Each invocation performs a fresh scope lookup; a null qualifier targets the unqualified
     * binding.
     */
    override fun invoke(): NavigationManager =
        callbacks.getKoinScope().get<NavigationManager>(NavigationManager::class, qualifier, parameters)
}
