@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.feature.planner.home

import android.content.ComponentCallbacks
import nl.ns.component.navigation.manager.MivaTecNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Inject the [MivaTecNavigationManager]
 */
class InjectMivaTecNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MivaTecNavigationManager> {
    /**
     * Each call asks the callbacks' Koin scope for MivaTecNavigationManager; instance reuse
     * depends entirely on how that definition is declared, not on this class.
     */
    override fun invoke(): MivaTecNavigationManager =
        callbacks.getKoinScope().get<MivaTecNavigationManager>(
            MivaTecNavigationManager::class, qualifier, parameters
        )
}
