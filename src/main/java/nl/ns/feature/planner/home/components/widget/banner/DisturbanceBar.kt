/*
 * Draws a full-width tappable bar with a maintenance icon and a disruptions title, adding the
 * count in parentheses only when it is positive. A tap calls interaction.onDisruptionsClick, and
 * screen readers get a description built from the count. Two previews show the bar with and
 * without a count.
 */
package nl.ns.feature.planner.home.components.widget.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview

import nl.ns.framework.localization.content.R
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The caller's modifier is applied first, so its effects sit outside the bar's own background,
 * click area and padding.
 */
@Composable
internal fun DisturbanceBar(
    modifier: Modifier = Modifier,
    count: Int,
    interaction: DisturbanceBarInteraction,
) {
    // This label is formatted with count even when it is zero, unlike the visible text below.
    val accessibilityLabel =
        stringResource(R.string.travel_planner_home_disruptions_title_accessibility_label, count)

    // Padding comes after clickable, so the padded area is also tappable, and heightIn keeps the
    // bar at least the minimum touch-target height.
    Row(
        modifier =
            modifier
                .background(NesTokens.colors.brandPrimaryAlt)
                .clickable { interaction.onDisruptionsClick() }
                .fillMaxWidth()
                .heightIn(min = NesTheme.dimens.minimum_touch_target)
                .padding(
                    horizontal = NesLayout.spacing4,
                    vertical = NesLayout.spacing3,
                )
                .semantics { contentDescription = accessibilityLabel }
                .testTag("disruptions_and_engineering_work"),
        horizontalArrangement = Arrangement.spacedBy(NesLayout.spacing2),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NesIcon(
            resId = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_maintenance,
            type = NesIconType.Cropped,
            tint = NesTokens.colors.contentTextDefault,
        )

        // With a count of 3 this gives "(3)"; with zero or a negative count it gives an empty
        // string.
        val disruptionsCount = if (count > 0) "($count)" else ""

        // trim drops the trailing space left by an empty suffix, so a zero count shows only the
        // title.
        NesText(
            text =
                (stringResource(R.string.travel_planner_home_disruptions_title) + " " + disruptionsCount).trim(),
            style =
                NesTypography.textDemiBase.copy(color = NesTokens.colors.contentTextDefault),
        )
    }
}

/**
 * Shows the bar with a count of 3 in day and night themes.
 */
@PreviewDayNight
@Composable
fun DisturbanceBarDefaultPreview() {
    NesTheme {
        DisturbanceBar(
            modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
            count = 3,
            interaction = DisturbanceBarInteraction {},
        )
    }
}

/**
 * A count of 0 shows the title without a parenthesised suffix.
 */
@Preview
@Composable
fun DisturbanceBarEmptyPreview() {
    NesTheme {
        DisturbanceBar(
            modifier = Modifier.background(NesTokens.colors.contentBackgroundDefault),
            count = 0,
            interaction = DisturbanceBarInteraction {},
        )
    }
}
