/*
 * Resolves a StationAutoSuggestProvider from the Koin scope of the given component, using the
 * optional qualifier and parameters. Each invoke repeats the lookup and returns the instance typed
 * as Any.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.activity.autosuggest

import android.content.ComponentCallbacks
import nl.ns.android.activity.autosuggest.provider.StationAutoSuggestProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class StationAutoSuggestProviderInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        return callbacks.getKoinScope().get(StationAutoSuggestProvider::class, qualifier, parameters)
    }
}
