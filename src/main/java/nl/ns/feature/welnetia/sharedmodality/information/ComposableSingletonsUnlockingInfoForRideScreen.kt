/*
 * Holds the two shared composable lambdas for the bike-unlocking information screen. content
 * follows the same layout as the locking screen: caller padding, then a scrolling column with 16
 * dp side margins holding a heading, an intro and two illustrated steps. previewContent renders
 * UnlockingInfoForRideScreen with NoOpUnlockingInfoForRideScreenInteraction.
 */
package nl.ns.feature.welnetia.sharedmodality.information

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.feature.sharedmodality.information.InformationStep
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

internal object `ComposableSingletons$UnlockingInfoForRideScreenKt` {
    /**
     * Padding is applied before verticalScroll, so the scrolled content stays inside the caller's
     * insets. The scroll state is remembered, so the position survives recomposition.
     */
    internal val content: @Composable (PaddingValues) -> Unit =
        { paddingValues: PaddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState()),
            ) {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    NesHeading(
                        text = stringResource(R.string.maas_dott_bike_unlocking_info_title),
                        style = NesTokens.typography.heading2.toTextStyle(),
                    )
                    // Positional arguments are text, style, modifier and colour. The 24 dp bottom
                    // gap keeps the intro apart from step 1.
                    NesText(
                        stringResource(R.string.maas_dott_bike_unlocking_info_description),
                        NesTokens.typography.bodyDefault,
                        Modifier.padding(bottom = 24.dp),
                        NesTokens.colors.contentTextStrong,
                    )
                    // InformationStep here comes from nl.ns.feature.sharedmodality.information,
                    // not this file's package. Both steps supply a drawable, unlike the locking
                    // screen's later steps.
                    InformationStep(
                        painterResource(nl.ns.feature.welnetia.R.drawable.bike_unlock_step_1),
                        stringResource(R.string.maas_dott_bike_unlocking_info_step_1_title),
                        stringResource(R.string.maas_dott_bike_unlocking_info_step_1_description),
                    )
                    InformationStep(
                        painterResource(nl.ns.feature.welnetia.R.drawable.bike_unlock_step_2),
                        stringResource(R.string.maas_dott_bike_unlocking_info_step_2_title),
                        stringResource(R.string.maas_dott_bike_unlocking_info_step_2_description),
                    )
                }
            }
        }

    /**
     * Builds the full screen with the no-op interaction object as its single argument.
     */
    internal val previewContent: @Composable () -> Unit =
        {
            UnlockingInfoForRideScreen(
                NoOpUnlockingInfoForRideScreenInteraction,
            )
        }
}
