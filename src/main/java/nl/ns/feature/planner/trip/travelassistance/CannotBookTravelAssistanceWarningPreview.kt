/*
 * Holds one composable lambda that shows the localized
 * travel_assistance_only_independently_accessible_warning string as text, styled directly from
 * theme tokens.
 */
package nl.ns.feature.planner.trip.travelassistance

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

internal object CannotBookTravelAssistanceWarningPreview {
    val instance: @Composable () -> Unit = {
        NesText(
            text = stringResource(id = R.string.travel_assistance_only_independently_accessible_warning),
            style = NesTypography.textBase,
            modifier = Modifier.padding(
                horizontal = NesTheme.dimens.spacing_4,
                vertical = NesTheme.dimens.spacing_3,
            ),
            color = NesTheme.colors.textAlert,
        )
    }
}
