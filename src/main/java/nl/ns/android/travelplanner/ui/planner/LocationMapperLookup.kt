/*
 * Implements a function type whose every call asks the held component's Koin scope for a
 * LocationMapper, passing on the stored qualifier and parameters factory.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.travelplanner.ui.planner

import android.content.ComponentCallbacks
import nl.ns.android.mivatec.mapper.LocationMapper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the LocationMapper from the Koin scope of the given component.
class LocationMapperLookup(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
) : () -> LocationMapper {

    /**
     * Nothing is cached here, so each invoke repeats the scope lookup.
     */
    override fun invoke(): LocationMapper =
        componentCallbacks.getKoinScope().get(
            LocationMapper::class, qualifier, parameters
        )
}
