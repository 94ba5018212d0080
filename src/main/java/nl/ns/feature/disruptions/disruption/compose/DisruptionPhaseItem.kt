/*
 * Renders one step of a vertical phase timeline as a circle, a connecting line below it, and a
 * title with an optional subtitle. getVariant compares the step's position with the active
 * position to pick Past, Active or Future. That variant then drives the title style, the circle
 * colors and the line color. Position 4 is handled as the final step: it gets no line below, a
 * check instead of its number, and no trailing spacer. The Row's intrinsic minimum height gives
 * the line's Canvas a bounded height to fill.
 */
package nl.ns.feature.disruptions.disruption.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Each row derives its own state from activePhasePosition, so rows rendered with the same value
 * form one consistent timeline.
 */
@Suppress("LongParameterList")
@Composable
fun DisruptionPhaseItem(
    phasePosition: Int,
    title: String,
    subtitle: String? = null,
    activePhasePosition: Int
) {
    val variant = getVariant(activePhasePosition, phasePosition)

    // Only the Active variant reads the active string; Past and Future both announce the inactive
    // string.
    val accessibleState = stringResource(
        id = if (variant == DisruptionPhaseItemVariant.Active) {
            R.string.disruption_detail_phase_active
        } else {
            R.string.disruption_detail_phase_inactive
        }
    )

    // Active titles are bold, Future titles use the subtle color, and Past titles use regular
    // weight in the default color.
    val itemTextStyle = when (variant) {
        DisruptionPhaseItemVariant.Past -> TitleStyle(
            NesTypography.textBase,
            NesTokens.colors.contentTextDefault
        )
        DisruptionPhaseItemVariant.Active -> TitleStyle(
            NesTypography.textBoldBase,
            NesTokens.colors.contentTextDefault
        )
        DisruptionPhaseItemVariant.Future -> TitleStyle(
            NesTypography.textBase,
            NesTokens.colors.contentTextSubtle
        )
    }

    // The subtitle is subtle on position 4 and strong on every other position, whatever the
    // variant.
    val textColor =
        if (phasePosition == 4) NesTokens.colors.contentTextSubtle else NesTokens.colors.contentTextStrong

    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .semantics(mergeDescendants = true) { contentDescription = accessibleState },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ItemStepCircle(phasePosition = phasePosition, variant = variant)

            // Position 4 draws no connector, so the timeline ends at its circle.
            if (phasePosition != 4) {
                ItemStepLine(variant = variant)
            }
        }

        Spacer(modifier = Modifier.width(NesTheme.dimens.spacing_2))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Pushes the title down from the top of the row, next to the 26dp circle.
            Spacer(modifier = Modifier.height(height = NesTheme.dimens.spacing_2))

            NesText(text = title, style = itemTextStyle.fontStyle, color = itemTextStyle.titleColor)

            Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_3))

            // The subtitle is drawn only on the active step, even when callers pass one for other
            // steps. For example, with position 2 and active position 4, "Afgerond" is passed but
            // never shown.
            if (subtitle != null && activePhasePosition == phasePosition) {
                NesText(
                    text = subtitle,
                    style = NesTypography.textBase,
                    color = textColor
                )
            }

            // This spacer is skipped on position 4, matching the missing connector line.
            if (phasePosition != 4) {
                Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_3))
            }
        }
    }
}

/**
 * Active position 4 is greater than position 2, so getVariant returns Past: the circle shows a
 * check and the subtitle stays hidden.
 */
@Composable
@PreviewDayNight
fun DisruptionPhaseItemPast() = NesTheme {
    DisruptionPhaseItem(
        phasePosition = 2,
        title = "Bespreken",
        activePhasePosition = 4,
        subtitle = "Afgerond"
    )
}

@Composable
@PreviewDayNight
fun DisruptionPhaseItemActive() = NesTheme {
    DisruptionPhaseItem(
        phasePosition = 3,
        title = "Voorwaarden",
        activePhasePosition = 3,
        subtitle = "U heeft recent bent geboekt"
    )
}

@Composable
@PreviewDayNight
fun DisruptionPhaseItemFuture() = NesTheme {
    DisruptionPhaseItem(
        phasePosition = 1,
        title = "Invoeren",
        activePhasePosition = 3,
        subtitle = "U heef recent bent geboekt"
    )
}

/**
 * Position 4 with active position 3 is Future, yet the position 4 checks still give it a check
 * icon and no line.
 */
@Composable
@PreviewDayNight
fun DisruptionPhaseItemFutureLast() = NesTheme {
    DisruptionPhaseItem(
        phasePosition = 4,
        title = "Kosten compensatie",
        activePhasePosition = 3,
        subtitle = "U heef recent bent geboekt"
    )
}

/**
 * Classifies a step relative to the active one. With active position 3, positions 2, 3 and 4 map
 * to Past, Active and Future respectively.
 */
fun getVariant(activePhasePosition: Int, position: Int): DisruptionPhaseItemVariant = when {
    activePhasePosition > position -> {
        DisruptionPhaseItemVariant.Past
    }
    activePhasePosition == position -> {
        DisruptionPhaseItemVariant.Active
    }
    else -> {
        DisruptionPhaseItemVariant.Future
    }
}

/**
 * Draws a 26dp circle with a 2dp border. Past steps and position 4 show a check icon; all other
 * steps show their position number. Active steps are filled with the tertiary brand color and use
 * inverse text. Future steps use an elevated fill with a subdued border. Past steps use an
 * elevated fill with a tertiary border and check.
 */
@Composable
fun ItemStepCircle(phasePosition: Int, variant: DisruptionPhaseItemVariant) {
    val colors = when (variant) {
        DisruptionPhaseItemVariant.Active ->
            CircleColors(
                fill = NesTokens.colors.brandTertiaryDefault,
                border = NesTokens.colors.brandTertiaryDefault,
                content = NesTokens.colors.contentTextInverse
            )
        DisruptionPhaseItemVariant.Future ->
            CircleColors(
                fill = NesTokens.colors.contentBackgroundElevated,
                border = NesTokens.colors.contentBorderAlphaSubdued,
                content = NesTokens.colors.contentTextGentle
            )
        DisruptionPhaseItemVariant.Past ->
            CircleColors(
                fill = NesTokens.colors.contentBackgroundElevated,
                border = NesTokens.colors.brandTertiaryDefault,
                content = NesTokens.colors.brandTertiaryDefault
            )
    }

    Box(
        contentAlignment = Alignment.Center
    ) {
        // The 26dp size matches the Canvas width in ItemStepLine, so the line below runs under the
        // circle's center.
        Box(
            modifier = Modifier
                .size(26.dp)
                .border(
                    width = 2.dp,
                    color = colors.border,
                    CircleShape
                )
                .clip(CircleShape)
                .background(colors.fill)
        )

        if (variant == DisruptionPhaseItemVariant.Past || phasePosition == 4) {
            NesIcon(
                nl.ns.nessie.icons.R.drawable.ic_nes_16x16_check_thick_xs,
                modifier = Modifier.size(NesTheme.dimens.spacing_6),
                tint = colors.content
            )
        } else {
            NesText(
                text = phasePosition.toString(),
                color = colors.content
            )
        }
    }
}

@Composable
fun ItemStepLine(variant: DisruptionPhaseItemVariant) {
    // Only Past steps get the tertiary brand color, so the colored part of the timeline ends at
    // the active step's circle.
    val color = when (variant) {
        DisruptionPhaseItemVariant.Active -> NesTokens.colors.contentTextGentle
        DisruptionPhaseItemVariant.Future -> NesTokens.colors.contentTextGentle
        DisruptionPhaseItemVariant.Past -> NesTokens.colors.brandTertiaryDefault
    }

    // Horizontal center of the 26dp wide column, so the line runs below the middle of the circle
    val lineCenterX = 13

    Canvas(
        modifier = Modifier
            .width(26.dp)
            .fillMaxHeight()
    ) {
        // The line spans the full canvas height, which fillMaxHeight takes from the Row's
        // intrinsic height. Its 2dp stroke matches the circle border width.
        val canvasHeight = size.height
        drawLine(
            color = color,
            start = Offset(x = lineCenterX.dp.toPx(), y = 0f),
            end = Offset(x = lineCenterX.dp.toPx(), y = canvasHeight),
            strokeWidth = 2.dp.toPx()
        )
    }
}
