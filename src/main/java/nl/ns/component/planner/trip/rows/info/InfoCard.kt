/*
 * Renders a rounded message card whose colors come from an InfoCardType, with optional
 * strikethrough and an optional click handler. InfoCard builds a single modifier chain (border,
 * background, clip, click, minimum height, padding) and places weighted text beside a chevron that
 * appears only when onClick is given. The private helpers map each of the four types to theme
 * tokens. The text color also depends on strikethrough and clickability, which change it only for
 * NEUTRAL.
 */
package nl.ns.component.planner.trip.rows.info

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.rows.composables.redesign.TripRowChevron
import nl.ns.component.planner.trip.rows.info.InfoCardType.ATTENTION
import nl.ns.component.planner.trip.rows.info.InfoCardType.CRITICAL
import nl.ns.component.planner.trip.rows.info.InfoCardType.INFO
import nl.ns.component.planner.trip.rows.info.InfoCardType.NEUTRAL
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun InfoCard(
    type: InfoCardType,
    text: String,
    modifier: Modifier = Modifier,
    strikethrough: Boolean = false,
    testTag: String = "leg_message_text",
    onClick: (() -> Unit)? = null,
) {
    val shape = RoundedCornerShape(6.dp)
    val isClickable = onClick != null
    // Strikethrough applies only to NEUTRAL cards; for ATTENTION, CRITICAL or INFO the flag is
    // ignored here and in the text color.
    val textDecoration = if (strikethrough && type == InfoCardType.NEUTRAL) {
        TextDecoration.LineThrough
    } else {
        null
    }

    // Border and background use the same shape before the clip, so their rounded corners line up,
    // and every later modifier sits inside this outline.
    val backgroundModifier: Modifier = modifier
        .border(1.dp, getBorderColor(type), shape)
        .background(getBackgroundColor(type), shape)
        .clip(shape)

    // When onClick is null, the clickable is disabled, so taps on the card are ignored.
    val clickableModifier = backgroundModifier
        .clickable(enabled = isClickable) {
            onClick?.invoke()
        }

    // Clickable cards are at least one minimum touch target tall; Dp.Unspecified leaves other
    // cards at their content height.
    val minHeight = if (isClickable) {
        NesTheme.dimens.minimum_touch_target
    } else {
        Dp.Unspecified
    }

    // heightIn comes before padding, so the minimum height includes the padding rather than adding
    // to it.
    val modifier = clickableModifier
        .heightIn(min = minHeight)
        .padding(NesTheme.dimens.spacing_3)
        .fillMaxWidth()
        .wrapContentHeight()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_3),
        ) {
            NesText(
                text = text,
                style = NesTokens.typography.caption,
                modifier = Modifier
                    .weight(1f)
                    .testTag(testTag),
                color = type.toNesTextColor(strikethrough, isClickable),
                textDecoration = textDecoration,
            )

            if (isClickable) {
                TripRowChevron(
                    color = type.toChevronColor(),
                )
            }
        }
    }
}

/**
 * Colored types use the same subdued tokens as their text, so chevron and text match. NEUTRAL uses
 * the active interaction color, the same as clickable NEUTRAL text.
 */
@Composable
private fun InfoCardType.toChevronColor(): Color {
    return when (this) {
        ATTENTION -> NesTokens.colors.systemAttentionSubdued
        CRITICAL -> NesTokens.colors.systemCriticalSubdued
        INFO -> NesTokens.colors.systemInfoSubdued
        NEUTRAL -> NesTokens.applied.interactionColorActive
    }
}

/**
 * NEUTRAL gets a transparent border, so every type keeps the same 1dp outline and size.
 */
@Composable
private fun getBorderColor(type: InfoCardType): Color {
    return when (type) {
        ATTENTION -> NesTokens.colors.systemAttentionGentle
        CRITICAL -> NesTokens.colors.systemCriticalGentle
        INFO -> NesTokens.colors.systemInfoGentle
        NEUTRAL -> Color.Transparent
    }
}

/**
 * Get the background color for each type.
 */
@Composable
private fun getBackgroundColor(type: InfoCardType): Color {
    return when (type) {
        ATTENTION -> NesTokens.colors.systemAttentionPale
        CRITICAL -> NesTokens.colors.systemCriticalPale
        INFO -> NesTokens.colors.systemInfoPale
        NEUTRAL -> NesTokens.colors.contentBackgroundAlphaSubtle
    }
}

/**
 * Convert the info card type to its text color.
 */
@Composable
private fun InfoCardType.toNesTextColor(strikethrough: Boolean, isClickable: Boolean): Color {
    return when (this) {
        ATTENTION -> NesTokens.colors.systemAttentionSubdued
        CRITICAL -> NesTokens.colors.systemCriticalSubdued
        INFO -> NesTokens.colors.systemInfoSubdued
        // Order matters here: strikethrough wins over clickability, so a clickable struck-through
        // card shows the cancelled text color.
        NEUTRAL -> when {
            strikethrough -> NesTokens.applied.modalityColorCancelledText
            isClickable -> NesTokens.applied.interactionColorActive
            else -> NesTokens.colors.contentTextStrong
        }
    }
}

/**
 * The preview is a non-clickable INFO card, so it has no chevron and no minimum height.
 */
@PreviewDayNight
@Composable
internal fun InfoCardPreview() {
    NesTheme {
        InfoCard(
            type = INFO,
            text = "Dit is de informatie tekst van deze kaart",
        )
    }
}
