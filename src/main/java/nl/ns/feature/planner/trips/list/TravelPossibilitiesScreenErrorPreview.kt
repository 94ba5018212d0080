/*
 * Preview of the travel possibilities screen in an error state. The route, options, inputs and
 * modality state are the same as the default preview. The only addition is a MivaTecErrorMessage
 * built from the global no-internet title and retry strings, which lets both states be compared
 * side by side.
 */
package nl.ns.feature.planner.trips.list

import androidx.compose.runtime.Composable
import nl.ns.component.planner.modality.viewstate.TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT
import nl.ns.feature.planner.trips.list.options.TripsListCustomizationOptions
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.locations.TEST_STATION
import nl.ns.lib.locations.TEST_STOP
import nl.ns.lib.mivatec.domain.model.PlannableModality
import nl.ns.lib.mivatec.domain.model.Terminus

internal object TravelPossibilitiesScreenErrorPreview {

	/**
	 * A no-op with the onChangeModality signature, used as a function reference so modality
	 * changes in this preview are ignored.
	 */
	private fun ignoreModality(
		terminus: Terminus?,
		modality: PlannableModality,
	) = Unit

	@Composable
	operator fun invoke() {
		// Apart from errorMessage, these arguments are identical to the default preview's.
		TravelPossibilitiesScreen(
			originName = TEST_STOP,
			destinationName = TEST_STATION,
			customizationOptions = TripsListCustomizationOptions.defaultForDevice().getOptions(3),
			canPullToRefresh = true,
			errorMessage = MivaTecErrorMessage(
				ResString.ResId(R.string.global_error_no_internet),
				ResString.ResId(R.string.global_error_no_internet_retry),
			),
			primaryInput = previewPrimaryInput,
			secondaryInput = previewSecondaryInput,
			modalitiesSelectionViewState = TEST_MODALITIES_VIEW_STATE_PUBLIC_TRANSPORT,
			onChangeModality = ::ignoreModality,
		)
	}
}
