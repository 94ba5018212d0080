/*
 * Resolves a BottomNavigationManager from the held component's Koin scope on every invoke, passing
 * the optional qualifier and parameter producer straight to get; the file-level opt-in permits
 * Koin's internal getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.ui.mijnns

import android.content.ComponentCallbacks
import nl.ns.component.bottomnavigation.BottomNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectBottomNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> BottomNavigationManager {
    override fun invoke() = callbacks.getKoinScope().get<BottomNavigationManager>(qualifier, parameters)
}
