/*
 * Creates WelneTiaViewModel from two positional call parameters and five collaborators resolved
 * from the scope.
 */
package nl.ns.android.welnetia

import nl.ns.feature.welnetia.WelneTiaViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WelneTiaViewModelFactory {
    companion object {
        /**
         * Index 0 must be the List of transport modes and index 1 the String section; parameters
         * are matched by position and type, so swapping them breaks resolution.
         */
        val instance: (Scope, ParametersHolder) -> WelneTiaViewModel = { scope, parameters ->
            WelneTiaViewModel(
                selectedTransportModes = parameters.elementAt(0, List::class),
                requestedSection = parameters.elementAt(1, String::class),
                latestMapLocation = scope.get(),
                selectedPointOfInterest = scope.get(),
                getHiddenPlannableModalities = scope.get(),
                getWelneTiaFilters = scope.get(),
                welneTiaAnalytics = scope.get(),
            )
        }
    }
}
