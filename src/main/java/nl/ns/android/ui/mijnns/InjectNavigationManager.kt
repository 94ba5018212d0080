/*
 * Each invoke looks up a NavigationManager in the Koin scope of the held component, forwarding the
 * nullable qualifier and parameter producer unchanged; getKoinScope needs the file-level
 * KoinInternalApi opt-in.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.ui.mijnns

import android.content.ComponentCallbacks
import nl.ns.component.navigation.NavigationManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectNavigationManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> NavigationManager {
    override fun invoke() = callbacks.getKoinScope().get<NavigationManager>(qualifier, parameters)
}
