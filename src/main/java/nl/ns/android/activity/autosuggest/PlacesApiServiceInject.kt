/*
 * Resolves a PlacesApiService from the Koin scope of the given component, with the optional
 * qualifier and parameters. Each invoke repeats the lookup and returns the result typed as Any.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.activity.autosuggest

import android.content.ComponentCallbacks
import nl.ns.lib.places.data.api.PlacesApiService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class PlacesApiServiceInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any {
        return callbacks.getKoinScope().get(PlacesApiService::class, qualifier, parameters)
    }
}
