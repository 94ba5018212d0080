/*
 * Resolves a WidgetConfigurationRepository on each invoke from the Koin scope that belongs to the
 * held component, with the nullable qualifier and parameter producer handed to get unchanged; the
 * KoinInternalApi opt-in allows getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.ui.mijnns

import android.content.ComponentCallbacks
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class InjectWidgetConfigurationRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> WidgetConfigurationRepository {
    override fun invoke() = callbacks.getKoinScope().get<WidgetConfigurationRepository>(qualifier, parameters)
}
