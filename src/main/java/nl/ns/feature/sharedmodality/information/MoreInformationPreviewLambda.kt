/*
 * Renders MoreInformationAboutRideScreen with a no-op interaction object and a State built
 * straight from a new InformationOptionsProvider's options. It uses only the view model's nested
 * State type, not a view model instance.
 */
package nl.ns.feature.sharedmodality.information

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
private class MoreInformationPreviewLambda {

    @Composable
    operator fun invoke() {
        MoreInformationAboutRideScreen(
            interactions = NoOpMoreInformationAboutRideScreenInteraction,
            state = MoreInformationAboutRideViewModel.State(
                informationOptions = InformationOptionsProvider()
                    .getInformationOptions()
            )
        )
    }

    companion object {
        val instance = MoreInformationPreviewLambda()
    }
}
