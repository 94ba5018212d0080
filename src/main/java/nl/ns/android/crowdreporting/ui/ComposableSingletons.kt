/*
 * Previews the crowd reporting screen with fixed sample data. lambda1 draws CrowdReportingView
 * with a hard-coded state, with every error flag switched on and an interaction whose callbacks do
 * nothing. lambda2 wraps lambda1 in a full-size Surface with the theme background, so the preview
 * sits on the app's background colour.
 */
package nl.ns.android.crowdreporting.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import java.time.LocalDateTime

import nl.ns.android.commonandroid.models.Station
import nl.ns.lib.crowdreporting.domain.Face

object ComposableSingletons {
    @Suppress("ktlint")
    internal val lambda1: @Composable () -> Unit = 
        @Composable
        {
            // Sample state uses LocalDateTime.MAX as departure, placeholder stations and wagon
            // "203", with no class or face chosen. All three error flags are true, so every error
            // display is shown at once.
            CrowdReportingView(
                state = State(
                    departure = LocalDateTime.MAX,
                    destination = Station("Dummy"),
                    crowdHotspot = Station("Dummy"),
                    wagonNumber = "203",
                    trainClass = null,
                    situation = Situation.Stand,
                    face = null,
                    isSituationRadioGroupVisible = true
                ),
                errorState = ErrorState(
                    departureErrorVisible = true,
                    destinationErrorVisible = true,
                    wagonErrorVisible = true
                ),
                crowdReportingInteraction = object : CrowdReportingLegacyInteraction {
                    // Every callback body is empty, so selecting, submitting or dismissing the
                    // toast leaves the fixed state unchanged.
                    override fun onFaceSelected(face: Face) {
                    }

                    override fun onClassSelected(trainClass: TrainClass) {
                    }

                    override fun onSituationSelected(situation: Situation?) {
                    }

                    override fun onSubmitButtonClicked() {
                    }

                    override fun onMessageToastShown() {
                    }

                }
            )
        }

    @Suppress("ktlint")
    internal val lambda2: @Composable () -> Unit = 
        @Composable
        {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colors.background
            ) {
                // Draws lambda1's content inside the surface so it fills the available size.
                lambda1()
            }
        }
}
