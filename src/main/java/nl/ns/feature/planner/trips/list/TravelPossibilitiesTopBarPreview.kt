/*
 * Preview showing the travel possibilities top bar called with no arguments.
 */
package nl.ns.feature.planner.trips.list

import androidx.compose.runtime.Composable

internal object TravelPossibilitiesTopBarPreview {

	@Composable
	operator fun invoke() {
		TravelPossibilitiesTopBar()
	}
}
