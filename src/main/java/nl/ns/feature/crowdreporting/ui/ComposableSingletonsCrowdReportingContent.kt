/*
 * Preview of CrowdReportingContent with all three error flags switched on and a do-nothing
 * interaction, so the error rendering can be checked in the IDE.
 */
package nl.ns.feature.crowdreporting.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.time.LocalDateTime
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.locations.StationCode
import nl.ns.nessie.theme.NesTheme

@Preview
@Composable
private fun CrowdReportingContentErrorsPreview() {
	NesTheme {
		// The State arguments are positional, so they must keep the constructor's order.
		// LocalDateTime.MAX and the placeholder station codes are fixed display values.
		CrowdReportingContent(
			interaction = object : CrowdReportingInteraction {
				override fun onSubmitButtonClicked() {}
				override fun onClassSelected(trainClass: TrainClass) {}
				override fun onFaceSelected(face: Face) {}
				override fun onSituationSelected(situation: Situation?) {}
				override fun onMessageToastShown() {}
				override fun onBackButtonClicked() {}
			},
			state = State(
				LocalDateTime.MAX,
				StationCode("Dummy"),
				StationCode("Dummy"),
				"203",
				null,
				Situation.Stand,
				null,
				true
			),
			errorState = ErrorState(true, true, true)
		)
	}
}
