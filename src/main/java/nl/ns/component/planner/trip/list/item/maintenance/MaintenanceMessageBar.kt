/*
 * Shows a maintenance message as an expandable message bar in the trips list, padded by the given
 * window insets. The bar's type comes from the message's nesProperties. When the message has
 * disruption ids, the bar gets a more-info link whose click passes those ids to the trips-list
 * interaction.
 */
package nl.ns.component.planner.trip.list.item.maintenance

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp

import nl.ns.component.planner.trip.list.interaction.TripsListInteraction
import nl.ns.component.planner.trip.list.interaction.dummyTripsListInteraction
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.message.bar.ExpandableMessageBar
import nl.ns.lib.mivatec.domain.model.TEST_TRAVEL_ADVICE_MESSAGE
import nl.ns.lib.mivatec.domain.model.MivaTecMessage
import nl.ns.nessie.components.message.bar.NesMessageBarType

/**
 * The click lambda is remembered with interaction and message as keys, so it is rebuilt when
 * either changes.
 */
@Composable
internal fun MaintenanceMessageBar(
    message: MivaTecMessage,
    windowInsets: WindowInsets,
    interaction: TripsListInteraction,
) {
    // Without disruption ids there is nothing to show, so no call to action
    val noDisruptionInfo = message.disruptionIds.isEmpty()
    // The link and onMoreInfoClick use the same condition, so link text never appears without a
    // handler, and the reverse.
    ExpandableMessageBar(
        message = message.title,
        modifier = Modifier.padding(paddingValues = windowInsets.asPaddingValues()),
        type = NesMessageBarType(
            type = message.nesProperties?.type.orEmpty(),
            invalidResult = NesMessageBarType.Informative,
        ),
        link = stringResource(R.string.general_more_info).takeIf { noDisruptionInfo.not() },
        onMoreInfoClick = remember(interaction, message) {
            { interaction.onDisruptionMessageClick(message.disruptionIds) }
        }.takeIf { noDisruptionInfo.not() },
    )
}

/**
 * Preview setup that renders the bar with the test message and the dummy interaction.
 */
private val previewContent: @Composable () -> Unit = {
    MaintenanceMessageBar(
        message = TEST_TRAVEL_ADVICE_MESSAGE,
        windowInsets = WindowInsets(left = Dp.Unspecified),
        interaction = dummyTripsListInteraction,
    )
}
