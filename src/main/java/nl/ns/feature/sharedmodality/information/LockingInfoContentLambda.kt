/*
 * Builds the scrollable content of the bike locking information screen: a heading, an introductory
 * text and four InformationStep entries, stacked top to bottom. The caller passes the screen's
 * padding to invoke, and the companion holds the one shared instance. Texts come from the imported
 * localization R. Images come from the feature module's R, so those references are fully
 * qualified.
 */
package nl.ns.feature.sharedmodality.information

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
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Suppress("ktlint:standard:function-naming")
private class LockingInfoContentLambda {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) = Column(
        modifier = Modifier
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
    ) {
        // The inner column adds a fixed 16 dp side margin on top of the caller's padding.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            NesHeadingFullyOpaque(
                text = stringResource(id = R.string.maas_tier_bike_locking_info_title),
                style = NesTypography.headingBold3xl
            )
            // The description gets only top spacing here, with no bottom padding, unlike the 24 dp
            // below it on the unlocking screen.
            NesText(
                text = stringResource(id = R.string.maas_tier_bike_locking_info_description),
                modifier = Modifier.padding(top = 16.dp),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase
            )
            InformationStep(
                painter = painterResource(nl.ns.feature.sharedmodality.R.drawable.lock_of_bike_step_1),
                title = stringResource(id = R.string.maas_tier_bike_locking_info_step_1_title),
                subtitle = stringResource(id = R.string.maas_tier_bike_locking_info_step_1_description)
            )
            InformationStep(
                painter = painterResource(nl.ns.feature.sharedmodality.R.drawable.lock_of_bike_step_2),
                title = stringResource(id = R.string.maas_tier_bike_locking_info_step_2_title),
                subtitle = stringResource(id = R.string.maas_tier_bike_locking_info_step_2_description)
            )
            // Step 3 and the troubleshooting entry pass a null painter, unlike steps 1 and 2,
            // which pass drawables.
            InformationStep(
                painter = null,
                title = stringResource(id = R.string.maas_tier_bike_locking_info_step_3_title),
                subtitle = stringResource(id = R.string.maas_tier_bike_locking_info_step_3_description)
            )
            InformationStep(
                painter = null,
                title = stringResource(id = R.string.maas_tier_bike_locking_info_troubleshooting_title),
                subtitle = stringResource(id = R.string.maas_tier_bike_locking_info_troubleshooting_description)
            )
        }
    }

    companion object {
        /**
         * The shared instance is created when the companion object is initialized.
         */
        val instance = LockingInfoContentLambda()
    }
}
