/*
 * Draws a brand-coloured header whose logo grows with a progress value from 0 to 1, using a
 * ConstraintLayout to place the logo, a trailing row for caller content and a greeting. The
 * constants below set each size as base plus scale times progress. Without content the logo is
 * centred and the two-part greeting sits under it. With content the greeting is dropped and the
 * row fills the space to the right of the logo. The preview functions render both variants at
 * progress 1, 0.5 and 0.
 */
package nl.ns.feature.planner.home.components

import androidx.annotation.FloatRange
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.framework.localization.content.R as Localization

/**
 * Each base is the value at progress 0, and base plus scale is the value at progress 1; the logo's
 * top margin runs from 20.dp to 40.dp and is 30.dp at progress 0.5.
 */
private val topOffsetBase = 20.dp
private val topOffsetScale = 20.dp

/**
 * Logo width runs from 41.dp to 50.dp; at progress 0.5 it is 45.5.dp.
 */
private val logoWidthBase = 41.dp
private val logoWidthScale = 9.dp

/**
 * Logo height runs from 16.dp to 20.dp; at progress 0.5 it is 18.dp.
 */
private val logoHeightBase = 16.dp
private val logoHeightScale = 4.dp

/**
 * A header component with a logo whose size follows a [progress] factor.
 * Without [content] a welcome text is shown below the logo, scaled by the same factor.
 *
 * @param progress The progress factor [0.0, 1.0] controlling the size of the logo and the welcome text.
 *                 1.0 is fully expanded, 0.0 is fully collapsed.
 * @param modifier The modifier to be applied to the header.
 * @param content Optional content placed in a row next to the logo; when null the welcome text is shown.
 */
@Composable
fun CollapsibleLogoHeader(
    @FloatRange(from = 0.0, to = 1.0) progress: Float,
    modifier: Modifier = Modifier,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    ConstraintLayout(
        modifier = modifier.fillMaxWidth().background(NesTheme.colors.bgBrandPrimary).padding(horizontal = 16.dp),
    ) {
        val (logo, title, row) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.ic_nes_logo_ns_logo),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = NesTheme.colors.logoDefault),
            modifier =
                Modifier.constrainAs(logo) {
                    start.linkTo(parent.start)

                    // Linking both start and end to the parent centres the logo; with content only
                    // the start is linked, so the logo stays at the left edge and the row can take
                    // the rest of the width.
                    if (content == null) {
                        end.linkTo(parent.end)
                    }

                    top.linkTo(parent.top, margin = topOffsetBase + (topOffsetScale * progress))
                    width = Dimension.value(logoWidthBase + (logoWidthScale * progress))
                    height = Dimension.value(logoHeightBase + (logoHeightScale * progress))
                },
        )

        // The row is always composed, and it is empty when content is null. It spans from 16.dp
        // past the logo's end to the parent's end. Its top and bottom are tied to the logo with
        // equal 12.dp margins, so it stays vertically centred on the logo as the logo resizes.
        Row(
            modifier =
                Modifier.constrainAs(row) {
                    start.linkTo(logo.end, margin = 16.dp)
                    end.linkTo(parent.end)
                    top.linkTo(logo.top, margin = 12.dp)
                    bottom.linkTo(logo.bottom, margin = 12.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The caller's lambda runs with this Row's RowScope as its receiver, so its children
            // are laid out right-aligned and vertically centred.
            content?.invoke(this)
        }

        if (content == null) {
            // Padding and scale both follow progress: at 0.5 the text has 4.dp top and 8.dp bottom
            // padding and is drawn at half size. At 0 it has no padding and is drawn at zero size.
            // Scale changes only drawing, so the text still takes its full measured height in the
            // layout.
            NesText(
                text = createWelcomeText(),
                modifier =
                    Modifier
                        .padding(bottom = 16.dp * progress, top = 8.dp * progress)
                        .scale(progress)
                        .constrainAs(title) {
                            start.linkTo(parent.start)
                            top.linkTo(logo.bottom)
                            end.linkTo(parent.end)
                        },
                color = NesTheme.colors.logoDefault,
            )
        }
    }
}

@Composable
private fun createWelcomeText(): AnnotatedString =
    buildAnnotatedString {
        with(NesTypography) {
            withStyle(textLg.toSpanStyle()) {
                append(stringResource(id = Localization.string.travel_planner_home_greeting_1))
                append(" ")
            }
            withStyle(textBoldLg.toSpanStyle()) {
                append(stringResource(id = Localization.string.travel_planner_home_greeting_2))
            }
        }
    }

/**
 * Fully expanded header without content, with the centred logo and the full-size greeting.
 */
@VisibleForTesting
@PreviewDayNight
@Composable
fun FullLogoHeaderPreview() {
    NesTheme {
        CollapsibleLogoHeader(
            progress = 1F,
        )
    }
}

@VisibleForTesting
@PreviewDayNight
@Composable
fun FullLogoHeaderButtonPreview() {
    NesTheme {
        CollapsibleLogoHeader(
            progress = 1F,
            content = {
                Image(
                    painter = painterResource(id = R.drawable.nesicon_add_search_24),
                    contentDescription = null,
                )
            },
        )
    }
}

/**
 * Half-way state, where the logo and greeting are between their collapsed and expanded sizes.
 */
@VisibleForTesting
@Preview
@Composable
fun CollapsingLogoHeaderPreview() {
    NesTheme {
        CollapsibleLogoHeader(
            progress = 0.5F,
        )
    }
}

@VisibleForTesting
@Preview
@Composable
fun CollapsingLogoHeaderButtonPreview() {
    NesTheme {
        CollapsibleLogoHeader(
            progress = 0.5F,
            content = {
                Image(
                    painter = painterResource(id = R.drawable.nesicon_add_search_24),
                    contentDescription = null,
                )
            },
        )
    }
}

/**
 * Fully collapsed state, where the logo is at its base size and the greeting is drawn at zero
 * scale.
 */
@VisibleForTesting
@Preview
@Composable
fun CollapsedLogoHeaderPreview() {
    NesTheme {
        CollapsibleLogoHeader(
            progress = 0F,
        )
    }
}

@VisibleForTesting
@Preview
@Composable
fun CollapsedLogoHeaderButtonPreview() {
    NesTheme {
        CollapsibleLogoHeader(
            progress = 0F,
            content = {
                Image(
                    painter = painterResource(id = R.drawable.nesicon_add_search_24),
                    contentDescription = null,
                )
            },
        )
    }
}
