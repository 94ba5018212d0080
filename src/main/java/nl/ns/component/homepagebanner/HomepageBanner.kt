/*
 * Draws a wide, rounded, clickable promotional banner. The description and call-to-action texts
 * stack in a column on the left, and the painter is drawn on the right by the private
 * HomepageBannerImage. Sizes, padding and corner radius come from HomepageBannerDimens, and
 * colours come from NesTheme, so the banner must be composed inside NesTheme. A tap anywhere on
 * the box calls onClick and shows a bounded ripple.
 */
package nl.ns.component.homepagebanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesTypography

/**
 * A large wide banner with a text, a call to action and an image on the right side.
 *
 * @param description Main text of the banner
 * @param callToActionText Text for the CTA
 * @param painter Image of the banner, shown right aligned and filling the banner's height
 * @param onClick Callback for a click on the banner
 * @param modifier modifies the layout or appearance
 */
@Composable
fun HomepageBanner(
    description: String,
    callToActionText: String,
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same interaction source survives recomposition, which keeps the pressed
    // and ripple state of clickable across frames.
    val interactionSource = remember { MutableInteractionSource() }
    // The caller's modifier goes after the default minimum height but before clip, background and
    // clickable. Because clip comes first, both the green fill and the ripple stay inside the
    // rounded corners. CircleShape.copy replaces the circle's 50% corners with the fixed corner
    // size.
    Box(
        modifier = Modifier
            .defaultMinSize(minHeight = HomepageBannerDimens.minHeight)
            .then(
                modifier
                    .clip(CircleShape.copy(HomepageBannerDimens.defaultCornerSize))
                    .background(color = NesTheme.colors.bgSuccess)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            bounded = true,
                            color = NesTheme.colors.formBorderPressed,
                        ),
                        onClick = onClick,
                    )
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The weight makes the text column take whatever width is left after the fixed-width
            // image is measured, so long texts wrap instead of pushing the image out.
            Column(
                modifier = Modifier
                    .weight(weight = 1f)
                    .padding(HomepageBannerDimens.contentPaddingValues),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // The heading is capped at three lines with an ellipsis and a character limit of
                // 40.
                NesTextWithCharacterLimit(
                    text = description,
                    textStyle = NesTypography.headingBold4xl,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    stopWithLimit = 40,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // The call to action is a single line with a limit of 16. No overflow is
                    // passed here, so NesTextWithCharacterLimit's default applies.
                    NesTextWithCharacterLimit(
                        text = callToActionText,
                        textStyle = NesTypography.textBase,
                        maxLines = 1,
                        stopWithLimit = 16,
                    )
                    // The arrow sits directly after the call-to-action text in the same vertically
                    // centred row.
                    NesIcon(
                        resId = R.drawable.ic_nes_32x32_arrow_right,
                        color = NesTheme.colors.textSuccessInverse,
                    )
                }
            }
            // The image is the last child of the row, so it always sits at the right edge.
            HomepageBannerImage(painter = painter)
        }
    }
}

/**
 * Preview wrapped in NesTheme, since the banner reads NesTheme colours. It renders in both day and
 * night variants.
 */
@Composable
@PreviewDayNight
fun HomepageBannerPreview() {
    NesTheme {
        HomepageBanner(
            description = "Plannen wordt ook nog makkelijker",
            callToActionText = "Plan meteen je reis",
            painter = painterResource(id = R.drawable.img_nessie_zipper_header),
            onClick = {},
        )
    }
}

@Composable
private fun HomepageBannerImage(painter: Painter, modifier: Modifier = Modifier) {
    // The image box has a fixed width and at least the banner's minimum height. This also keeps
    // the whole row at least that tall.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .defaultMinSize(minHeight = HomepageBannerDimens.minHeight)
            .width(HomepageBannerDimens.maxImageWidth)
            .then(modifier),
        contentAlignment = Alignment.TopStart,
    ) {
        // FillHeight scales the image to the box height while keeping its aspect ratio, and
        // CenterEnd pins the right edge. For example, a 2:1 image in a 160 dp high box scales to
        // 320 dp wide, and only its rightmost part that fits the box width is visible. The image
        // is decorative, so it has no content description.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            alignment = Alignment.CenterEnd,
            contentScale = ContentScale.FillHeight,
        )
    }
}
