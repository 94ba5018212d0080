/*
 * Builds the scrollable content of the bike unlocking information screen: a heading, a description
 * and two InformationStep entries, each with a drawable. Its layout matches the locking content
 * and reuses the same two step drawables. It uses unlocking texts and has no steps without an
 * image.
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
private class UnlockingInfoContentLambda {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) = Column(
        modifier = Modifier
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            NesHeadingFullyOpaque(
                text = stringResource(id = R.string.maas_tier_bike_unlocking_info_title),
                style = NesTypography.headingBold3xl
            )
            // Unlike the locking screen, this description adds 24 dp below itself, which sets it
            // apart from the first step.
            NesText(
                text = stringResource(id = R.string.maas_tier_bike_unlocking_info_description),
                modifier = Modifier.padding(top = 16.dp, bottom = 24.dp),
                color = NesTheme.colors.textBody,
                style = NesTypography.textBase
            )
            // The drawable comes from the feature module's R, because the imported R resolves only
            // the localized strings.
            InformationStep(
                painter = painterResource(nl.ns.feature.sharedmodality.R.drawable.lock_of_bike_step_1),
                title = stringResource(id = R.string.maas_tier_bike_unlocking_info_step_1_title),
                subtitle = stringResource(id = R.string.maas_tier_bike_unlocking_info_step_1_description)
            )
            InformationStep(
                painter = painterResource(nl.ns.feature.sharedmodality.R.drawable.lock_of_bike_step_2),
                title = stringResource(id = R.string.maas_tier_bike_unlocking_info_step_2_title),
                subtitle = stringResource(id = R.string.maas_tier_bike_unlocking_info_step_2_description)
            )
        }
    }

    companion object {
        /**
         * The shared instance is created when the companion object is initialized.
         */
        val instance = UnlockingInfoContentLambda()
    }
}
