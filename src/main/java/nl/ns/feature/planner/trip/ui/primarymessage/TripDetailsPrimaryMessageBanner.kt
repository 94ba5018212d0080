/*
 * Shows a trip's primary message inside a trip-details card, as a message bar followed by a
 * bulleted list of the trip's restriction strings. The caller passes in the expanded state and the
 * click handler, so the banner itself keeps no state. The preview functions at the end each wrap a
 * content composable in NesTheme.
 */
package nl.ns.feature.planner.trip.ui.primarymessage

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
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.core.travelplanner.domain.model.PrimaryMessage
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.restrictionStrings
import nl.ns.feature.planner.trip.ui.card.TripDetailsCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.theme.NesTheme

/**
 * Applied to the inner Column, so UI tests can locate the banner's content.
 */
internal const val TEST_TAG_TRIP_DETAILS_PRIMARY_MESSAGE_BANNER = "trip-details-primary-message-banner"

/**
 * The more-info link is shown only when the primary message carries a message; a click passes that
 * message to onMessageClick.
 */
@Composable
internal fun TripDetailsPrimaryMessageBanner(
    primaryMessage: PrimaryMessage,
    trip: Trip,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    onMessageClick: (message: Message) -> Unit = {},
) {
    TripDetailsCard(
        modifier = modifier,
        expanded = expanded,
    ) {
        Column(
            modifier = Modifier
                .testTag(TEST_TAG_TRIP_DETAILS_PRIMARY_MESSAGE_BANNER)
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null style or a null type both become an empty string; Error is passed as the
            // default for NesMessageBarType.
            val messageType = primaryMessage.style?.type.orEmpty()
            // moreInfoText and moreInfoCta are both derived from primaryMessage.message, so the
            // link text and its action are either both present or both null.
            NesMessageBar(
                type = NesMessageBarType(
                    value = messageType,
                    default = NesMessageBarType.Error,
                ),
                title = primaryMessage.title,
                moreInfoText = primaryMessage.message?.let {
                    stringResource(R.string.general_more_info)
                },
                moreInfoCta = primaryMessage.message?.let {
                    ({ onMessageClick(it) })
                },
            )

            // Read once into a local, so the emptiness check and the loop use the same list.
            val restrictionStrings = trip.restrictionStrings
            // With no restrictions, the divider, the list and the trailing spacer are all skipped,
            // and the card shows only the message bar.
            if (restrictionStrings.isNotEmpty()) {
                NesDivider(NesDividerType.Default)
                restrictionStrings.forEach { restriction ->
                    NesTextListItemUnordered(
                        text = restriction,
                        size = NesTextListItemSize.Base,
                        modifier = Modifier.padding(
                            start = NesTheme.dimens.spacing_4,
                            end = NesTheme.dimens.spacing_4,
                            top = NesTheme.dimens.spacing_2,
                        ),
                    )
                }
                // The list items have only top padding, so this spacer supplies the space below
                // the last bullet.
                Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_4))
            }
        }
    }
}

/**
 * Each preview wraps its content function in NesTheme so that NesTheme.dimens and the theme
 * colours are available.
 */
@PreviewDayNight
@Composable
fun RedesignPreview() {
    NesTheme {
        RedesignPreviewContent()
    }
}

@PreviewDayNight
@Composable
fun WithTravelAssistanceNotesPreview() {
    NesTheme {
        WithTravelAssistanceNotesPreviewContent()
    }
}

@PreviewDayNight
@Composable
fun WithoutNotesPreview() {
    NesTheme {
        WithoutNotesPreviewContent()
    }
}

@Preview
@Composable
fun WithCustomTravelAssistanceNotePreview() {
    NesTheme {
        WithCustomTravelAssistanceNotePreviewContent()
    }
}
