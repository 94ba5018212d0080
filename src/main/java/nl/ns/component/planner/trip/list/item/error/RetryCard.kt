/*
 * Wraps a refresh-failed text and a retry button in a TripCard. The card keeps no state of its
 * own, and a tap only calls back to the caller.
 */
package nl.ns.component.planner.trip.list.item.error

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Card shown in place of content that failed to load; the button asks the caller to load it again.
 */
@Composable
fun RetryCard(
    modifier: Modifier = Modifier,
    onClickRetry: () -> Unit,
) {
    TripCard(modifier = modifier) {
        // Filling the width makes the horizontal centring relative to the whole card, not to the
        // widest child.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(NesLayout.spacing4),
            verticalArrangement = Arrangement.spacedBy(NesLayout.spacing3),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Centred alignment keeps a wrapped message centred on every line, matching the
            // centred button below it.
            NesText(
                text = stringResource(R.string.travel_planner_trip_detail_refresh_failed),
                style = NesTypography.textBase,
                color = NesTokens.colors.contentTextDefault,
                textAlign = TextAlign.Center,
            )
            // The click is passed on unchanged, so each tap calls onClickRetry again and the
            // caller decides how to reload.
            NesButton(
                text = stringResource(R.string.global_retry),
                type = NesButtonType.Secondary,
                onClick = onClickRetry,
            )
        }
    }
}
