/*
 * Shows a trip's primary message as a card. The top is a message bar with the message title. When
 * `primaryMessage.message` is set, the bar also gets a "more info" link that passes that message
 * to `onMessageClick`. If `trip.getRestrictionStrings()` returns any entries, a divider and a
 * bulleted list of them follow, closed by a spacer. The three previews copy the first trip from
 * `trips.getOrThrow(1)` and change its two notes lists, so each preview shows a different list.
 */
package nl.ns.feature.planner.trip.primarymessage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import nl.ns.core.travelplanner.domain.model.getRestrictionStrings
import nl.ns.feature.planner.trip.TripDetailsCard
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.components.list.NesTextListItemSize
import nl.ns.nessie.components.list.NesTextListItemUnordered
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.theme.NesTheme

/**
 * This tag goes on the inner column, not on the card, so UI tests find the banner's content.
 */
internal const val TEST_TAG_TRIP_DETAILS_PRIMARY_MESSAGE_BANNER = "trip-details-primary-message-banner"

/**
 * The link text and the link action both come from `primaryMessage.message`. When it is null, both
 * are null and the bar has no link. The default `onMessageClick` does nothing.
 */
@Composable
internal fun TripDetailsPrimaryMessageBanner(
    primaryMessage: PrimaryMessage,
    trip: Trip,
    modifier: Modifier = Modifier,
    onMessageClick: (Message) -> Unit = {}
) {
    TripDetailsCard(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.testTag(TEST_TAG_TRIP_DETAILS_PRIMARY_MESSAGE_BANNER),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null style or null style type becomes an empty string before it is turned into a
            // bar type, with `NesMessageBarType.Error` passed as the second argument.
            NesMessageBar(
                type = NesMessageBarType(primaryMessage.style?.type.orEmpty(), NesMessageBarType.Error),
                text = primaryMessage.title,
                linkText = primaryMessage.message?.let { stringResource(R.string.general_more_info) },
                linkAction = primaryMessage.message?.let { message -> { onMessageClick(message) } }
            )

            // This runs again on every recomposition, and its result alone decides whether the
            // lower section is shown.
            val travelAssistance = trip.getRestrictionStrings()
            // When the list is empty, there is no divider, no list and no spacer, so the card
            // holds only the message bar.
            if (travelAssistance.isNotEmpty()) {
                // The divider separates the message bar from the restriction list below it.
                NesDivider(type = NesDividerType.Default)
                travelAssistance.forEach {
                    // Each item has start, end and top padding but no bottom padding. Items are
                    // spaced by their top padding, and the spacer below gives room after the last
                    // one.
                    NesTextListItemUnordered(
                        modifier = Modifier.padding(
                            start = NesTheme.dimens.spacing_4,
                            top = NesTheme.dimens.spacing_2,
                            end = NesTheme.dimens.spacing_4
                        ),
                        size = NesTextListItemSize.Base,
                        text = it
                    )
                }
                // This spacer adds bottom space after the last list item, since the items have no
                // bottom padding of their own.
                Spacer(Modifier.height(NesTheme.dimens.spacing_4))
            }
        }
    }
}

/**
 * The naming check is suppressed because preview composables use PascalCase names.
 */
@Suppress("FunctionNaming")
@PreviewDayNight
@Composable
fun WithTravelAssistanceNotesPreview() {
    NesTheme {
        // Both notes lists are filled here and `shareUrl` is cleared, so this preview shows the
        // message bar followed by the list section.
        TripDetailsPrimaryMessageBanner(
            primaryMessage = PrimaryMessage(
                style = NesProperties(
                    type = "WARNING",
                    label = "STORING"
                ),
                title = "Title of the message",
                message = Message(
                    contentType = Message.MessageContentType("NOTES_URL"),
                    content = "https://www.travel.example/info/special-moments.html",
                    stations = emptyList(),
                    dateValidity = null
                )
            ),
            trip = trips.getOrThrow(1)[0].copy(
                shareUrl = null,
                travelAssistanceNotes = listOf(
                    "U heeft een extra groepticket. Hou de bevestiging hiervan bij u tijdens uw reis.",
                    "U moet minimaal 3 en maximaal 200 passagiers reizen."
                ),
                customTravelAssistanceNotes = listOf(
                    "Y heeft een extra groepticket. Hou de bevestiging hiervan bij zich tijdens de reis."
                )
            )
        )
    }
}

/**
 * This preview uses the same message as the others.
 */
@Suppress("FunctionNaming")
@PreviewDayNight
@Composable
fun WithoutNotesPreview() {
    NesTheme {
        // Both notes lists are empty here, so this preview checks the case where the divider, list
        // and spacer are left out.
        TripDetailsPrimaryMessageBanner(
            primaryMessage = PrimaryMessage(
                style = NesProperties(
                    type = "WARNING",
                    label = "STORING"
                ),
                title = "Title of the message",
                message = Message(
                    contentType = Message.MessageContentType("NOTES_URL"),
                    content = "https://www.travel.example/info/special-moments.html",
                    stations = emptyList(),
                    dateValidity = null
                )
            ),
            trip = trips.getOrThrow(1)[0].copy(
                shareUrl = null,
                travelAssistanceNotes = emptyList(),
                customTravelAssistanceNotes = emptyList()
            )
        )
    }
}

@Suppress("FunctionNaming")
@Preview
@Composable
fun WithCustomTravelAssistanceNotePreview() {
    NesTheme {
        // Only the custom notes list has an entry here, so this preview shows what
        // `getRestrictionStrings` yields from that list on its own.
        TripDetailsPrimaryMessageBanner(
            primaryMessage = PrimaryMessage(
                style = NesProperties(
                    type = "WARNING",
                    label = "STORING"
                ),
                title = "Title of the message",
                message = Message(
                    contentType = Message.MessageContentType("NOTES_URL"),
                    content = "https://www.travel.example/info/special-moments.html",
                    stations = emptyList(),
                    dateValidity = null
                )
            ),
            trip = trips.getOrThrow(1)[0].copy(
                shareUrl = null,
                travelAssistanceNotes = emptyList(),
                customTravelAssistanceNotes = listOf(
                    "Y heeft een extra groepticket. Hou de bevestiging hiervan bij zich tijdens de reis."
                )
            )
        )
    }
}
