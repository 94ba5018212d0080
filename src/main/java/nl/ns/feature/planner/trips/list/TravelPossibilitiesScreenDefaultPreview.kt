/*
 * Preview of the travel possibilities screen from the test stop to the test station. It uses the
 * device-default customization options, the shared preview inputs and the public-transport
 * modality view state. No error message is passed, so the screen uses its own default for that
 * parameter.
 */
package nl.ns.feature.planner.trips.list

import androidx.compose.runtime.Composable
import nl.ns.component.planner.modality.viewstate.TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT
import nl.ns.feature.planner.trips.list.options.TripsListCustomizationOptions
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.locations.TEST_STOP
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus

internal object TravelPossibilitiesScreenDefaultPreview {

	/**
	 * Matches the onChangeModality callback signature so it can be passed as a function reference,
	 * and does nothing, so modality taps in the preview change nothing.
	 */
	private fun ignoreModality(
		terminus: Terminus?,
		modality: PlannableModality,
	) = Unit

	@Composable
	operator fun invoke() {
		TravelPossibilitiesScreen(
			originName = TEST_STOP,
			destinationName = TEST_STATION,
			customizationOptions = TripsListCustomizationOptions.defaultForDevice().getOptions(3),
			canPullToRefresh = true,
			primaryInput = previewPrimaryInput,
			secondaryInput = previewSecondaryInput,
			modalitiesSelectionViewState = TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT,
			onChangeModality = ::ignoreModality,
		)
	}
}
