/*
 * Shows a trip's primary message as a message bar inside a legacy card. When the trip has
 * restriction strings, they follow the bar as a bulleted list. The bar's type comes from the
 * primary message's style. Its "more info" link and click handler appear only when the primary
 * message carries a Message, and that Message is passed to onNotesClick. The restrictions are read
 * from the Trip argument, not from the PrimaryMessage, so the two can differ. The preview
 * functions show the banner under NesTheme with three sample messages.
 */
package nl.ns.feature.planner.trip.ui.legacy.primarymessage

import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.feature.planner.trip.ui.legacy.card.LegacyTripDetailsCard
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
 * Set on the inner Column so UI tests can find the banner by this string.
 */
const val TEST_TAG_TRIP_DETAILS_PRIMARY_MESSAGE_BANNER = "trip-details-primary-message-banner"

/**
 * Pairs the high-priority sample with the unmodified TEST_TRIP and 16 dp of outer padding; the
 * trailing empty lambda is onNotesClick.
 */
@PreviewDayNight
@Composable
fun RedesignPreview() {
    NesTheme {
        TripDetailsPrimaryMessageBanner(
            primaryMessage = notePriorityHigh,
            modifier = Modifier.padding(16.dp),
            trip = TEST_TRIP,
        ) {}
    }
}

/**
 * The modifier goes to the card, while padding is applied inside it on the Column, so the two
 * control different layers.
 */
@Composable
fun TripDetailsPrimaryMessageBanner(
    primaryMessage: PrimaryMessage,
    trip: Trip,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    onNotesClick: (Message) -> Unit = { },
) {
    LegacyTripDetailsCard(modifier = modifier) {
        Column(
            modifier =
            Modifier
                .testTag(TEST_TAG_TRIP_DETAILS_PRIMARY_MESSAGE_BANNER)
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The link label and the click handler both come from primaryMessage.message, so they
            // are either both present or both null; with a null message the bar shows only the
            // title.
            NesMessageBar(
                type = NesMessageBarType(primaryMessage.style?.type ?: "", NesMessageBarType.error),
                label = primaryMessage.title,
                linkLabel =
                primaryMessage.message?.let {
                    stringResource(R.string.general_more_info)
                },
                onClick =
                primaryMessage.message?.let {
                    {
                        onNotesClick(it)
                    }
                },
            )
            // Restrictions are computed from the trip on every recomposition, whichever primary
            // message is being shown.
            val messages = trip.getRestrictionStrings()
            // With no restrictions, the divider, the list and the trailing spacer are all left
            // out, so the card holds just the message bar.
            if (messages.isNotEmpty()) {
                NesDivider(type = NesDividerType.default)
                // Each string becomes its own unordered list item, inset by spacing_4 on both
                // sides with spacing_2 above; items carry no bottom padding.
                messages.forEach { message ->
                    NesTextListItemUnordered(
                        size = NesTextListItemSize.Base,
                        label = message,
                        modifier =
                        Modifier.padding(
                            start = NesTheme.dimens.spacing_4,
                            top = NesTheme.dimens.spacing_2,
                            end = NesTheme.dimens.spacing_4,
                        ),
                    )
                }
                // Gives the last list item spacing_4 of room below it, because the items
                // themselves add none at the bottom.
                Spacer(
                    modifier =
                    Modifier.height(
                        NesTheme.dimens.spacing_4,
                    ),
                )
            }
        }
    }
}

/**
 * Relies on the defaults: no outer modifier, no inner padding and a no-op onNotesClick.
 */
@Preview
@Composable
fun WithCustomTravelAssistanceNotePreview() {
    NesTheme {
        TripDetailsPrimaryMessageBanner(
            primaryMessage = notePriorityHigh,
            trip = TEST_TRIP.copy(primaryMessage = notePriorityHigh),
        )
    }
}

@PreviewDayNight
@Composable
fun WithTravelAssistanceNotesPreview() {
    NesTheme {
        TripDetailsPrimaryMessageBanner(
            primaryMessage = notePriorityNormal,
            trip = TEST_TRIP.copy(primaryMessage = notePriorityNormal),
        )
    }
}

@PreviewDayNight
@Composable
fun WithoutNotesPreview() {
    NesTheme {
        TripDetailsPrimaryMessageBanner(
            primaryMessage = notePriorityLow,
            trip = TEST_TRIP.copy(primaryMessage = notePriorityLow),
        )
    }
}

/**
 * The three samples share the same third argument (null) and Type.OTHER. They differ only in title
 * and style type, so the previews vary just the bar's look.
 */
private val notePriorityHigh =
    PrimaryMessage("Journey not possible", NesProperties(type = "error"), null, PrimaryMessage.Type.OTHER)

private val notePriorityNormal =
    PrimaryMessage("Changed journey", NesProperties(type = "warning"), null, PrimaryMessage.Type.OTHER)

private val notePriorityLow =
    PrimaryMessage("Extra information", NesProperties(type = "info"), null, PrimaryMessage.Type.OTHER)
