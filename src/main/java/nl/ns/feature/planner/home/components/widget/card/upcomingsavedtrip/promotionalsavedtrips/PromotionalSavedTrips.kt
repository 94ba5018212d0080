/*
 * Renders a promotional saved-trips widget in Compose: a rounded, elevated container that holds a
 * header row and an info card, both filled from one SavedTripsWidgetContent.Promotional value.
 * PromotionalSavedTrips is the entry point. It passes the content to PromotionalSavedTripsHeader,
 * which shows the header title and a link button wired to the click callback, and to
 * PromotionalSavedTripsCard, which shows the title, the message and a fixed drawable. No state is
 * held here, and the only interaction is the button click, which is forwarded to the caller.
 */
package nl.ns.feature.planner.home.components.widget.card.upcomingsavedtrip.promotionalsavedtrips

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.feature.planner.home.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.framework.nessiex.text.NesHeadingFullyOpaque
import nl.ns.lib.homepage.domain.model.SavedTripsWidgetContent
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

@Composable
fun PromotionalSavedTrips(
    modifier: Modifier = Modifier,
    content: SavedTripsWidgetContent.Promotional,
    onSavedTripsButtonClick: () -> Unit,
) {
    // The background and the clip use the same 4dp shape. The background draws the rounded fill,
    // and the clip keeps the children from drawing past those rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = NesTokens.colors.contentBackgroundElevatedAlt,
                shape = RoundedCornerShape(4.dp),
            )
            .clip(RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only horizontal and bottom padding are applied. The heading's own vertical spacing4
        // padding supplies the space at the top.
        Column(
            modifier = Modifier
                .padding(horizontal = NesTheme.dimens.spacing4)
                .padding(bottom = NesTheme.dimens.spacing4),
            verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing2),
            horizontalAlignment = Alignment.Start,
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                // The card follows the header directly, with no gap, because this column uses
                // Arrangement.Top rather than spacedBy.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    PromotionalSavedTripsHeader(
                        content = content,
                        onSavedTripsButtonClick = onSavedTripsButtonClick,
                    )
                    PromotionalSavedTripsCard(content)
                }
            }
        }
    }
}

@SuppressLint("DesignSystem")
@Composable
fun PromotionalSavedTripsCard(content: SavedTripsWidgetContent.Promotional) {
    // The fill and the 1dp outline share one 6dp shape, so their corners line up. There is no clip
    // here, so children are not cut to the rounded corners.
    Box(
        modifier = Modifier
            .background(
                color = NesTokens.colors.systemInfoPale,
                shape = RoundedCornerShape(6.dp),
            )
            .border(
                border = BorderStroke(1.dp, NesTokens.colors.contentBorderAlphaSubtle),
                shape = RoundedCornerShape(6.dp),
            )
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = NesTheme.dimens.spacing4,
                    top = NesTheme.dimens.spacing3,
                    end = NesTheme.dimens.spacing3,
                    bottom = NesTheme.dimens.spacing3,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // mergeDescendants makes the title and message a single accessibility node that is
            // read as one. weight(1f) gives this column all the width left after the image, so
            // long text wraps instead of pushing the image out of the row. The end padding keeps a
            // gap before the image.
            Column(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .weight(1f)
                    .padding(end = NesTheme.dimens.spacing3),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NesText(
                    text = content.title,
                    textStyle = NesTypography.textBoldBase,
                    color = NesTokens.colors.brandSecondaryDefault,
                )
                NesText(
                    modifier = Modifier.padding(top = NesTheme.dimens.spacing1),
                    text = content.message,
                    textStyle = NesTypography.textSm,
                    color = NesTokens.colors.contentTextStrong,
                )
            }
            // The image has no size modifier, so it is measured at the drawable's own size. A null
            // contentDescription leaves it out of accessibility, so only the merged text is
            // announced.
            Image(
                painter = painterResource(R.drawable.promotional_saved_trips),
                contentScale = ContentScale.Crop,
                contentDescription = null,
            )
        }
    }
}

@Composable
fun PromotionalSavedTripsHeader(
    modifier: Modifier = Modifier,
    content: SavedTripsWidgetContent.Promotional,
    onSavedTripsButtonClick: () -> Unit,
) {
    // SpaceBetween places the heading at the start and the button at the end of the row. heightIn
    // keeps the row at least 32dp tall even when its contents are shorter.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 32.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NesHeadingFullyOpaque(
            text = content.headerTitle,
            modifier = Modifier.padding(vertical = NesTheme.dimens.spacing4),
            color = NesTokens.colors.contentTextDefault,
            style = NesTypography.headingBold2xl,
        )
        NesLinkButton(
            text = content.headerButton,
            color = NesTokens.colors.brandTertiaryDefault,
            onClick = { onSavedTripsButtonClick() },
        )
    }
}

@PreviewDayNight
@Composable
fun PromotionalSavedTripsPreview() {
    // Renders the widget inside NesTheme with fixed sample strings and a click handler that does
    // nothing.
    NesTheme {
        PromotionalSavedTrips(
            content = SavedTripsWidgetContent.Promotional(
                title = "Save trips so you don’t have to look up your route again",
                message = "Plan a trip and save it in just one tap, from your map. You don’t even have to re-enter your search details.",
                headerTitle = "Saved trips",
                headerButton = "See all saved trips",
            ),
            onSavedTripsButtonClick = {},
        )
    }
}
