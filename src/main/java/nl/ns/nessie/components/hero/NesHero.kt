/*
 * Draws a full-width hero banner: a cropped background image, an optional tinted decorative flow
 * graphic, and a title with an optional subtitle on top. NesHero stacks these in one Box, so later
 * children paint over earlier ones. The two private helpers turn the enum choices into colors at
 * composition time. The Box's height comes from the text area (at least 208dp) and the flow
 * graphic, and the background image only fills whatever size results. The previews render the main
 * parameter combinations inside NesTheme.
 */
package nl.ns.nessie.components.hero

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.Top
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.BottomEnd
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R
import nl.ns.nessie.fundamentals.tokens.NesColor
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTypography

@Composable
fun NesHero(
    title: String,
    painter: Painter,
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    subtitle: String? = null,
    showFlow: Boolean = true,
    contentColor: NesHeroTextColor = NesHeroTextColor.Light,
    flowStyle: NesHeroFlowColor = NesHeroFlowColor.Blue,
    alignment: Alignment = TopStart,
    verticalArrangement: Arrangement.Vertical = Top,
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = TopStart) {
        // matchParentSize takes the Box's final size without adding to it, and Crop scales the
        // image to cover that area and cuts off what overflows.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )

        // With showFlow false the graphic is left out entirely, so neither placement nor tint
        // applies.
        if (showFlow) {
            Image(
                painter = painterResource(id = R.drawable.nes_hero_flow),
                contentDescription = null,
                modifier = Modifier
                    .widthIn(min = 0.dp, max = 480.dp)
                    .then(
                        // With top arrangement the flow is flipped to the top; otherwise it sits bottom-end
                        if (verticalArrangement == Top) {
                            // Rotating by 180 degrees turns the graphic around its own center
                            // without moving it, so it stays at the Box's TopStart corner.
                            Modifier.rotate(180f)
                        } else {
                            // Any arrangement other than Top, such as Center or Bottom, lands
                            // here, and align overrides the Box's TopStart for this child only.
                            Modifier.align(BottomEnd)
                        },
                    ),
                colorFilter = ColorFilter.tint(color = flowColor(flowStyle)),
            )
        }

        // textModifier applies only to this text area. Its 208dp minimum height gives the hero its
        // usual height, and longer text grows it past that.
        Box(
            modifier = textModifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 208.dp),
            contentAlignment = alignment,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 0.dp, start = 16.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = title,
                    color = textColor(contentColor),
                    style = NesTypography.headingBold7xl,
                )
                // The spacer comes only with a subtitle, so a null subtitle leaves no 8dp gap
                // under the title.
                if (subtitle != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = subtitle,
                        color = textColor(contentColor),
                        style = NesTypography.textLg,
                    )
                }
            }
        }
    }
}

@Composable
private fun flowColor(color: NesHeroFlowColor): Color {
    // The when is an exhaustive expression, so a new NesHeroFlowColor value needs a branch here or
    // the code won't compile.
    return when (color) {
        NesHeroFlowColor.Blue -> NesColor.blue800
        NesHeroFlowColor.White -> NesColor.neutralWhite
    }
}

@Composable
private fun textColor(color: NesHeroTextColor): Color {
    // Dark follows the current NesTheme token, while Light is plain white whatever the theme.
    return when (color) {
        NesHeroTextColor.Dark -> NesTokens.colors.contentTextDefault
        NesHeroTextColor.Light -> NesColor.neutralWhite
    }
}

@Preview
@Composable
fun HeroPreview() {
    NesTheme {
        NesHero(
            title = "Title",
            painter = ColorPainter(Color.Gray),
            subtitle = "Subtitle",
        )
    }
}

@Preview
@Composable
fun HeroPreviewOverflow() {
    NesTheme {
        NesHero(
            title = "A very long title that does not fit on a single line",
            painter = ColorPainter(Color.Gray),
            subtitle = "A very long subtitle that wraps over several lines of text in the hero",
        )
    }
}

@Preview
@Composable
fun HeroPreviewDarkText() {
    NesTheme {
        NesHero(
            title = "Title",
            painter = ColorPainter(Color.LightGray),
            subtitle = "Subtitle",
            contentColor = NesHeroTextColor.Dark,
        )
    }
}

@Preview
@Composable
fun HeroPreviewAlignmentBottom() {
    NesTheme {
        NesHero(
            title = "Title",
            painter = ColorPainter(Color.Gray),
            subtitle = "Subtitle",
            alignment = Alignment.BottomStart,
        )
    }
}

@Preview
@Composable
fun HeroPreviewFlowBottom() {
    NesTheme {
        NesHero(
            title = "Title",
            painter = ColorPainter(Color.Gray),
            subtitle = "Subtitle",
            verticalArrangement = Arrangement.Bottom,
        )
    }
}

@Preview
@Composable
fun HeroPreviewLightFlow() {
    NesTheme {
        NesHero(
            title = "Title",
            painter = ColorPainter(Color.Gray),
            subtitle = "Subtitle",
            flowStyle = NesHeroFlowColor.White,
        )
    }
}
