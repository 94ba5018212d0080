/*
 * Renders a trip's primary message as a card: a message bar on top, then a divider and a bulleted
 * list of the trip's restriction strings when there are any. The bar's "more info" link label and
 * its click handler both come from primaryMessage.message, so they appear together or not at all,
 * and a tap hands that message to onMoreInfo. The previews render the banner inside NesTheme with
 * test trips. UI tests find the banner through the test tag constant.
 */
package nl.ns.feature.planner.trip.ui.redesign.primarymessage

import nl.ns.core.travelplanner.domain.model.TEST_TRIP_CANCELED
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_MAINTENANCE
import nl.ns.core.travelplanner.domain.model.TEST_TRIP_WITH_TRAVEL_ASSISTANCE
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.getRestrictionStrings
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.theme.NesTheme

/**
 * modifier goes to the outer card, while contentPadding is applied inside it to the column, so
 * callers can space the card and its content separately.
 */
@Composable
fun TripDetailsPrimaryMessageBanner(
    primaryMessage: PrimaryMessage,
    trip: Trip,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    onMoreInfo: (Message) -> Unit = {},
) {
    TripCard(
        modifier = modifier,
    ) {
        // The bar type comes from the message's style type, and a missing style becomes an empty
        // string. That value goes to NesMessageBarType with Error given as the invalidResult
        // argument.
        Column(
            modifier =
                Modifier
                    .testTag(TEST_TAG_TRIP_DETAILS_PRIMARY_MESSAGE_BANNER)
                    .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Main message banner
            NesMessageBar(
                type =
                    NesMessageBarType(
                        primaryMessage.style?.type.orEmpty(),
                        invalidResult = NesMessageBarType.Error,
                    ),
                label = primaryMessage.title,
                linkLabel = primaryMessage.message?.let { stringResource(id = R.string.general_more_info) },
                onClick =
                    primaryMessage.message?.let {
                        { onMoreInfo(it) }
                    },
            )
            // Restriction strings if any
            val restrictionStrings = trip.getRestrictionStrings()
            // A trip with no restrictions shows only the message bar, with no divider below it.
            if (restrictionStrings.isNotEmpty()) {
                NesDivider(NesDividerType.Default)
                restrictionStrings.forEach {
                    // Each restriction string becomes its own bullet item with horizontal spacing4
                    // and top spacing2. There is no bottom padding, so space under the last item
                    // comes only from contentPadding.
                    NesTextListItemUnordered(
                        modifier =
                            Modifier.padding(
                                start = NesTheme.dimens.spacing4,
                                end = NesTheme.dimens.spacing4,
                                top = NesTheme.dimens.spacing2,
                            ),
                        size = NesTextListItemSize.Base,
                        label = it,
                    )
                }
            }
        }
    }
}

@PreviewDayNight
@Composable
private fun RedesignPreview() {
    NesTheme {
        // The `!!` below throws during preview rendering if this test trip has no primary message.
        val trip = TEST_TRIP_MAINTENANCE

        TripDetailsPrimaryMessageBanner(
            modifier = Modifier.padding(
                horizontal = NesTheme.dimens.spacing4,
                vertical = NesTheme.dimens.spacing2,
            ),
            primaryMessage = trip.primaryMessage!!,
            trip = trip,
        )
    }
}

@PreviewDayNight
@Composable
private fun WithoutNotesPreview() {
    NesTheme {
        // The canceled test trip supplies both the bar and the restriction list here.
        val trip = TEST_TRIP_CANCELED
        TripDetailsPrimaryMessageBanner(
            modifier = Modifier
                .padding(
                    horizontal = NesTheme.dimens.spacing4,
                    vertical = NesTheme.dimens.spacing2,
                ),
            primaryMessage = trip.primaryMessage!!,
            trip = trip,
        )
    }
}

@PreviewDayNight
@Composable
private fun WithTravelAssistanceNotesPreview() {
    NesTheme {
        // copy mixes the canceled trip's primary message into the travel-assistance trip. The bar
        // shows the cancellation message, while getRestrictionStrings still reads the
        // travel-assistance trip.
        val trip = TEST_TRIP_WITH_TRAVEL_ASSISTANCE.copy(primaryMessage = TEST_TRIP_CANCELED.primaryMessage)
        TripDetailsPrimaryMessageBanner(
            modifier = Modifier
                .padding(
                    horizontal = NesTheme.dimens.spacing4,
                    vertical = NesTheme.dimens.spacing2,
                ),
            primaryMessage = trip.primaryMessage!!,
            trip = trip,
        )
    }
}

@Preview
@Composable
private fun WithCustomTravelAssistanceNotePreview() {
    NesTheme {
        // Same mix as the previous preview, but with the maintenance message on the bar instead of
        // the cancellation one.
        val trip = TEST_TRIP_WITH_TRAVEL_ASSISTANCE.copy(primaryMessage = TEST_TRIP_MAINTENANCE.primaryMessage)
        TripDetailsPrimaryMessageBanner(
            modifier = Modifier
                .padding(
                    horizontal = NesTheme.dimens.spacing4,
                    vertical = NesTheme.dimens.spacing2,
                ),
            primaryMessage = trip.primaryMessage!!,
            trip = trip,
        )
    }
}

/**
 * The tag sits on the inner column, not the card, so a test node matched by it covers the padded
 * content area.
 */
const val TEST_TAG_TRIP_DETAILS_PRIMARY_MESSAGE_BANNER = "trip-details-primary-message-banner"
