/*
 * Draws a header row with a heading on the left and, on the right, a tappable link-style button
 * that can carry a count badge. UpcomingSavedTripHeader lays out the title and hands the right
 * side to SavedTripsButton, passing the click callback through unchanged. The button row replaces
 * its children's semantics with one combined description and a test tag, so accessibility services
 * and tests see it as a single button. A preview shows the header with sample content and a badge
 * count of three.
 */
package nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.homepage.domain.model.TEST_SAVED_TRIPS_CONTENT
import nl.ns.nessie.components.badge.NesBadge
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

/**
 * Set on the button row's semantics so UI tests can locate the saved-trips button.
 */
const val TEST_TAG_TO_SAVED_TRIPS = "ToSavedTrips"

@Composable
fun UpcomingSavedTripHeader(
    title: String,
    button: String,
    badgeCount: Int?,
    modifier: Modifier = Modifier,
    onSavedTripsButtonClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = NesTheme.dimens.spacing8),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A weight with fill = false lets a long title shrink to make room for the button, while a
        // short title keeps its natural width.
        NesHeadingFullyOpaque(
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(vertical = NesTheme.dimens.spacing4),
            text = title,
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.headingBold2xl,
        )
        SavedTripsButton(button, badgeCount, onSavedTripsButtonClick)
    }
}

@Composable
fun SavedTripsButton(
    button: String,
    badgeCount: Int?,
    onClick: () -> Unit,
) {
    // Stays null when there is no badge count, which skips the plural lookup. A count of 3 picks
    // the plural form for three and also passes 3 as the format argument.
    val savedTripsBadgeDescription = badgeCount?.let {
        pluralStringResource(R.plurals.saved_trips_badge_description, it, it)
    }
    // The row and the inner NesLinkButton both call onClick, so taps on the padding or the badge
    // also count as a button press.
    Row(
        modifier = Modifier
            .padding(start = 8.dp)
            .clickable(
                enabled = true,
                role = Role.Button,
                onClick = { onClick() },
            )
            .clearAndSetSemantics {
                // With a badge, the spoken text is the button label followed by the plural count
                // text. Without a badge, it is the label alone.
                contentDescription = if (savedTripsBadgeDescription != null) {
                    "$button, $savedTripsBadgeDescription"
                } else {
                    button
                }
                testTag = TEST_TAG_TO_SAVED_TRIPS
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NesLinkButton(
            modifier = Modifier.weight(1f, fill = false),
            text = button,
            onClick = { onClick() },
        )
        // The badge is drawn only when a count is given, so the visible badge matches the
        // description set above.
        if (badgeCount != null) {
            NesBadge(
                "",
                count = badgeCount,
            )
        }
    }
}

@PreviewAccessibility
@Composable
fun SavedTripHeaderPreview() {
    val content = TEST_SAVED_TRIPS_CONTENT
    NesTheme {
        UpcomingSavedTripHeader(
            title = content.headerTitle,
            button = content.headerButton,
            badgeCount = 3,
            onSavedTripsButtonClick = {},
        )
    }
}
