/*
 * Holds two shared composable lambdas for the bike-locking information screen. The first takes the
 * padding its caller supplies and lays out, top to bottom, a heading, an intro text and four
 * InformationStep entries in one vertically scrolling column. The second renders
 * LockingInfoForStoppingRideScreen with NoOpLockingInfoForStoppingRideScreenInteraction. Neither
 * lambda keeps any state beyond the remembered scroll state.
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
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.text.NesHeading
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

internal object `ComposableSingletons$LockingInfoForStoppingRideScreenKt` {
    /**
     * The caller's padding is applied before verticalScroll, so the scrolling area sits inside
     * those insets rather than scrolling beneath them. rememberScrollState keeps the scroll
     * position across recompositions.
     */
    internal val `lambda$1503360739`: @Composable (PaddingValues) -> Unit =
        { paddingValues: PaddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState()),
            ) {
                // The 16 dp side margins add to the outer padding. For example, a caller inset of
                // 8 dp on the left gives 24 dp before the text starts.
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    NesHeading(
                        text = stringResource(R.string.maas_dott_bike_locking_info_title),
                        style = NesTokens.typography.heading2.toTextStyle(),
                    )
                    // Arguments are passed by position: text, style, modifier and colour. The 24
                    // dp bottom padding separates the intro from the first step.
                    NesText(
                        stringResource(R.string.maas_dott_bike_locking_info_description),
                        NesTokens.typography.bodyDefault,
                        Modifier.padding(bottom = 24.dp),
                        NesTokens.colors.contentTextStrong,
                    )
                    // The steps render in call order. Only the first two get a drawable.
                    InformationStep(
                        painterResource(nl.ns.feature.welnetia.R.drawable.bike_lock_step_1),
                        stringResource(R.string.maas_dott_bike_locking_info_step_1_title),
                        stringResource(R.string.maas_dott_bike_locking_info_step_1_description),
                    )
                    InformationStep(
                        painterResource(nl.ns.feature.welnetia.R.drawable.bike_lock_step_2),
                        stringResource(R.string.maas_dott_bike_locking_info_step_2_title),
                        stringResource(R.string.maas_dott_bike_locking_info_step_2_description),
                    )
                    // The third step and the troubleshooting entry pass null instead of a painter,
                    // so InformationStep's image parameter must accept null.
                    InformationStep(
                        null,
                        stringResource(R.string.maas_dott_bike_locking_info_step_3_title),
                        stringResource(R.string.maas_dott_bike_locking_info_step_3_description),
                    )
                    InformationStep(
                        null,
                        stringResource(R.string.maas_dott_bike_locking_info_troubleshooting_title),
                        stringResource(R.string.maas_dott_bike_locking_info_troubleshooting_description),
                    )
                }
            }
        }

    /**
     * Renders the whole screen with NoOpLockingInfoForStoppingRideScreenInteraction as its only
     * argument.
     */
    internal val `lambda$1542172443`: @Composable () -> Unit =
        {
            LockingInfoForStoppingRideScreen(
                NoOpLockingInfoForStoppingRideScreenInteraction,
            )
        }
}
