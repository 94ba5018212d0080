/*
 * Draws a brand-coloured header whose logo, logo margin and greeting shrink as a scale factor goes
 * from 1 to 0. The scroll-based overload turns the scroll offset into that factor with
 * calculateScale and hands it to the scale-based overload. That overload lays out the logo, an
 * optional trailing row and, only when no trailing row is given, a two-part greeting inside a
 * ConstraintLayout. Logo sizes and the top margin are a base value plus scale times a step, so the
 * base values remain at scale 0.
 */
package nl.ns.feature.planner.home.components.header.toolbar

import androidx.annotation.FloatRange
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import kotlin.math.max

/**
 * Scroll distance in dp over which the header collapses fully; calculateScale converts it to
 * pixels for the current density.
 */
private val MaxHeight = 200.dp

/**
 * Logo top margin is TopOffsetBase + TopOffsetScale * scale: 40dp fully expanded, 30dp at 0.5,
 * 20dp collapsed.
 */
private val TopOffsetBase = 20.dp
private val TopOffsetScale = 20.dp

/**
 * Logo width: 50dp at scale 1, 45.5dp at 0.5, 41dp at 0.
 */
private val WidthBase = 41.dp
private val WidthScale = 9.dp

/**
 * Logo height: 20dp at scale 1, 18dp at 0.5, 16dp at 0.
 */
private val HeightBase = 16.dp
private val HeightScale = 4.dp

/**
 * Maps the scroll offset to a scale factor: 1 when not scrolled, shrinking to 0 once scrolled past [MaxHeight].
 */
@Composable
private fun calculateScale(scroll: Int): Float {
    // At density 3, maxHeight is 600px: a scroll of 150 gives (600 - 150) / 600 = 0.75, and a
    // scroll of 900 gives max(0, -300) / 600 = 0, so the result never drops below 0.
    val maxHeight = with(LocalDensity.current) { MaxHeight.toPx() }
    val minHeight = 0f
    return max(minHeight, maxHeight - scroll) / maxHeight
}

/**
 * Reads scrollState.value during composition, so the header recomposes with a new scale as the
 * user scrolls; the default remembered state starts at offset 0, which gives scale 1.
 */
@Suppress("ModifierMissing")
@Composable
fun CollapsibleLogoHeader(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    trailingRow: (@Composable RowScope.() -> Unit)? = null
) = CollapsibleLogoHeader(calculateScale(scrollState.value), modifier, trailingRow)

@Composable
fun CollapsibleLogoHeader(
    @FloatRange(from = 0.0, to = 1.0) scale: Float,
    modifier: Modifier = Modifier,
    trailingRow: (@Composable RowScope.() -> Unit)? = null
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(NesTokens.colors.brandPrimaryAlt)
            .padding(horizontal = 16.dp)
    ) {
        val (nsLogo, headerText, fixedElements) = createRefs()

        Image(
            painter = painterResource(nl.ns.nessie.components.R.drawable.ic_nes_logo_ns_logo),
            contentDescription = null,
            modifier = Modifier.constrainAs(nsLogo) {
                start.linkTo(parent.start)
                // Without a trailing row the logo is also linked to the parent end, which centres
                // it; with a row it stays at the start so the row can take the rest of the width.
                if (trailingRow == null) {
                    end.linkTo(parent.end)
                }
                top.linkTo(parent.top, margin = TopOffsetBase + TopOffsetScale * scale)
                width = Dimension.value(WidthBase + WidthScale * scale)
                height = Dimension.value(HeightBase + HeightScale * scale)
            },
            colorFilter = ColorFilter.tint(NesTokens.colors.contentTextLogo)
        )
        Row(
            modifier = Modifier.constrainAs(fixedElements) {
                // The row stretches from 16dp past the logo's end to the parent end, and its top
                // and bottom links to the logo keep it vertically centred on the logo.
                start.linkTo(nsLogo.end, margin = 16.dp)
                end.linkTo(parent.end)
                top.linkTo(nsLogo.top, margin = 12.dp)
                bottom.linkTo(nsLogo.bottom, margin = 12.dp)
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
            },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row is always composed, so it stays empty when no trailing content is passed.
            trailingRow?.invoke(this)
        }

        // Top padding (8dp at full size) and bottom padding (16dp) shrink linearly to zero with
        // scale. The scale modifier changes only how the text is drawn around its centre, not the
        // space it is measured to take.
        if (trailingRow == null) {
            NesText(
                text = createWelcomeText(),
                modifier = Modifier
                    .padding(
                        top = (8.dp) * scale,
                        bottom = 16.dp * scale
                    )
                    .scale(scale)
                    .constrainAs(headerText) {
                        start.linkTo(parent.start)
                        top.linkTo(nsLogo.bottom)
                        end.linkTo(parent.end)
                    },
                color = NesTokens.colors.contentTextLogo
            )
        }
    }
}

@Composable
private fun createWelcomeText() = buildAnnotatedString {
    withStyle(NesTypography.textLg.toSpanStyle()) {
        append(stringResource(R.string.travel_planner_home_greeting_1))
        append(" ")
    }
    withStyle(NesTypography.textBoldLg.toSpanStyle()) {
        append(stringResource(R.string.travel_planner_home_greeting_2))
    }
}

/**
 * Previews show the header at full, half and collapsed scale, first without a trailing row and
 * then with a settings button.
 */
@Preview
@Composable
@VisibleForTesting
fun FullLogoHeaderPreview() = NesTheme {
    CollapsibleLogoHeader(1f)
}

@Preview
@Composable
@VisibleForTesting
fun CollapsingLogoHeaderPreview() = NesTheme {
    CollapsibleLogoHeader(0.5f)
}

@Preview
@Composable
@VisibleForTesting
fun CollapsedLogoHeaderPreview() = NesTheme {
    CollapsibleLogoHeader(0f)
}

@PreviewDayNight
@Composable
@VisibleForTesting
fun FullLogoHeaderButtonPreview() = NesTheme {
    CollapsibleLogoHeader(1f) {
        NesIconButton(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_settings, {}, "Settings")
    }
}

@Preview
@Composable
@VisibleForTesting
fun CollapsingLogoHeaderButtonPreview() = NesTheme {
    CollapsibleLogoHeader(0.5f) {
        NesIconButton(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_settings, {}, "Settings")
    }
}

@Preview
@Composable
@VisibleForTesting
fun CollapsedLogoHeaderButtonPreview() = NesTheme {
    CollapsibleLogoHeader(0f) {
        NesIconButton(nl.ns.nessie.icons.R.drawable.ic_nes_32x32_settings, {}, "Settings")
    }
}
