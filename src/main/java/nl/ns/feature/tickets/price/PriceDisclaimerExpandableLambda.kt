package nl.ns.feature.tickets.price

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.ns.framework.localization.content.R

/**
 * Lambda composable that renders a [PriceDisclaimerExpandable] with
 * localized title and sample body text.
 */
internal val PriceDisclaimerExpandableLambda: @Composable () -> Unit = {
    PriceDisclaimerExpandable(
        headingText = stringResource(R.string.travel_planner_trip_detail_ticket_not_buyable_expandable_title),
        contentText = "content text about a price disclaimer",
    )
}
