/*
 * Preview of the whole CrowdReportingScreen inside a full-size Surface with the theme's background
 * colour. It uses the same sample State, an ErrorState with every flag set, and no-op callbacks.
 */
package nl.ns.feature.crowdreporting.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import java.time.LocalDateTime
import nl.ns.lib.crowdreporting.domain.Face
import nl.ns.lib.locations.StationCode
import nl.ns.nessie.theme.NesTheme

@Preview
@Composable
private fun CrowdReportingScreenPreview() {
	NesTheme {
		Surface(
			modifier = Modifier.fillMaxSize(),
			color = MaterialTheme.colors.background
		) {
			// The arguments are passed by position in the order state, errorState, interaction.
			// This matches the named arguments the activity passes.
			CrowdReportingScreen(
				State(
					LocalDateTime.MAX,
					StationCode("Dummy"),
					StationCode("Dummy"),
					"203",
					null,
					Situation.Stand,
					null,
					true
				),
				ErrorState(true, true, true),
				object : CrowdReportingInteraction {
					override fun onSubmitButtonClicked() {}
					override fun onClassSelected(trainClass: TrainClass) {}
					override fun onFaceSelected(face: Face) {}
					override fun onSituationSelected(situation: Situation?) {}
					override fun onMessageToastShown() {}
					override fun onBackButtonClicked() {}
				}
			)
		}
	}
}
