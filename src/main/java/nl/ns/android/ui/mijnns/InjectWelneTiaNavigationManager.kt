/*
 * Resolves a WelneTiaNavigationManager from the held component's Koin scope whenever this function
 * object is called, passing the optional qualifier and parameter producer through to get; the
 * file-level opt-in covers internal getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.ui.mijnns

import android.content.ComponentCallbacks
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectWelneTiaNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> WelneTiaNavigationManager {
    override fun invoke() = callbacks.getKoinScope().get<WelneTiaNavigationManager>(qualifier, parameters)
}
