/*
 * Builds a segmented radio control. NesRadioPanel draws a rounded surface and hands layout to a
 * SubcomposeLayout, whose measure policy (measureItems) composes the caller's items and gives each
 * an equal share of the width, minus the gaps. placeIndicatorAndItems then composes an indicator
 * for the selected item's position and places it behind the items. Each NesRadioPanelItem tracks
 * its own press state to fade a background in and out, and announces itself as a radio button.
 * selectedIndex indexes the computed positions directly, so it must fall within the items the
 * caller emits.
 */
package nl.ns.nessie.components.radiopanel

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesTypography

/**
 * # A Radio with Panels
 *
 * With the radio panel (segmented control), users switch between two
 * or more options.
 *
 * See also the documentation on [NesRadioPanelItem]
 *
 * @param selectedIndex active index. Used to position the indicator
 * @param modifier optional Modifier to apply to the panel
 * @param items composable content. An iteration on NesRadioPanelItem
 */
@Composable
public fun NesRadioPanel(
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    items: @Composable () -> Unit,
) {
    // selectableGroup lets accessibility services treat the items' radio roles as one group. The
    // fixed 48dp height minus the 4dp padding on each side leaves 40dp, which matches itemHeight.
    Surface(
        modifier = modifier
            .selectableGroup()
            .height(panelHeight),
        shape = nesShapes.medium,
        color = NesTokens.colors.contentBackgroundAlphaSubdued,
        contentColor = NesTokens.applied.formColorLabel,
    ) {
        // Subcomposition lets the indicator content be built during layout from measured item
        // positions. The padding shrinks the constraints that measureItems receives by 8dp in each
        // direction.
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(itemSpacing),
            measurePolicy = { constraints ->
                measureItems(
                    items = items,
                    selectedIndex = selectedIndex,
                    constraints = constraints,
                )
            },
        )
    }
}

/**
 * Item for the Radio Panel
 *
 * @param text to show for the item
 * @param modifier (optional) a [Modifier] that will be applied on the container
 * @param enabled Controls the enabled state of the item.
 * @param selected Controls if an item is selected; a selected item shows its text in bold.
 * @param interactionSource [MutableInteractionSource] used for the press interactions of this item
 * @param onClick Callback called when the item is clicked
 */
@Composable
public fun NesRadioPanelItem(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit,
) {
    // Passing a shared interactionSource lets the caller observe or drive this same pressed state.
    val isPressed by interactionSource.collectIsPressedAsState()
    val color =
        if (isPressed) NesTokens.applied.interactionColorHover else Color.Transparent
    // Re-targets whenever the press state flips, fading between transparent and the hover colour
    // over 100 ms.
    val indicatorColor by animateColorAsState(
        color,
        animationSpec = tween(PressedIndicationAnimationDuration),
    )

    // indication = null removes the default press effect, so the animated background is the only
    // feedback. Clip comes before background so the colour follows the small shape.
    Row(
        modifier = modifier
            .selectable(
                selected = selected,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.RadioButton,
                onClick = onClick,
            )
            .clip(nesShapes.small)
            .background(indicatorColor)
            .height(itemHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        val labelColor = LocalContentColor.current
        // Disabled items keep the inherited content colour but at half alpha.
        val textColor = if (enabled) labelColor else labelColor.copy(alpha = 0.5f)
        val style = if (selected) NesTypography.textBoldBase else NesTypography.textBase
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            textAlign = TextAlign.Center,
            style = style,
        )
    }
}

/**
 * Measure policy for the panel. It sizes every item identically and reports the panel as full
 * width and as tall as the tallest item.
 */
private fun SubcomposeMeasureScope.measureItems(
    items: @Composable (() -> Unit),
    selectedIndex: Int,
    constraints: Constraints,
): MeasureResult {
    // The spacing is truncated to whole pixels. For example, 4dp at density 2.625 is 10.5px, which
    // becomes 10.
    val gap = itemSpacing.toPx().toInt()
    val panelWidth = constraints.maxWidth

    val itemMeasureables = subcompose(
        slotId = RadioPanelPart.Items,
        content = items,
    )
    val itemsCount = itemMeasureables.size
    // Integer division: a width of 1000 with 3 items and a 10px gap gives (1000 - 20) / 3 = 326,
    // leaving 2px unused on the right.
    val itemWidth = (panelWidth - ((itemsCount - 1) * gap)) / itemsCount

    // Each item gets exactly itemWidth, while the parent's height limits are kept.
    val itemPlaceables = itemMeasureables.map { measurable ->
        val childConstraints = constraints.copy(
            minWidth = itemWidth, maxWidth = itemWidth,
        )
        measurable.measure(childConstraints)
    }

    // Falls back to 0 height when no items are emitted.
    val panelHeight = itemPlaceables.maxOfOrNull { it.height } ?: 0

    // Positions are in dp for the indicator's offset, starting at i × (itemWidth + itemSpacing).
    val itemPositions = (0 until itemsCount).map { i ->
        ItemPosition(
            left = itemWidth.toDp() * i + itemSpacing * i,
            width = itemWidth.toDp(),
        )
    }
    return layout(width = panelWidth, height = panelHeight) {
        placeIndicatorAndItems(
            scope = this@measureItems,
            placeables = itemPlaceables,
            positions = itemPositions,
            selectedIndex = selectedIndex,
            panelWidth = panelWidth,
            panelHeight = panelHeight,
            itemWidth = itemWidth,
            gap = gap,
            placementScope = this,
        )
    }
}

private fun placeIndicatorAndItems(
    scope: SubcomposeMeasureScope,
    placeables: List<Placeable>,
    positions: List<ItemPosition>,
    selectedIndex: Int,
    panelWidth: Int,
    panelHeight: Int,
    itemWidth: Int,
    gap: Int,
    placementScope: Placeable.PlacementScope,
) {
    // A separate slot id keeps the indicator's composition apart from the items'. It is measured
    // at the full panel size and placed at the origin, leaving its own modifier to position it.
    scope.subcompose(RadioPanelPart.Indicator) {
        with(NesRadioPanelDefaults) {
            Indicator(
                Modifier.panelIndicatorOffset(positions[selectedIndex]),
                itemHeight,
            )
        }
    }
    .forEach { measurable ->
        val placeable = measurable.measure(constraints = Constraints.fixed(width = panelWidth, height = panelHeight))
        with(placementScope) {
            placeable.placeRelative(0, 0)
        }
    }

    // Items are placed after the indicator, so they draw on top of it. Index 2 in the example
    // above lands at 2 × 326 + 2 × 10 = 672px.
    placeables.forEachIndexed { index, placeable ->
        with(placementScope) {
            placeable.placeRelative(x = itemWidth * index + gap * index, y = 0)
        }
    }
}

/**
 * panelHeight minus twice itemSpacing equals itemHeight (48 − 8 = 40).
 */
val panelHeight = 48.dp
val itemHeight = 40.dp
val itemSpacing = 4.dp

/**
 * Milliseconds for the press background fade.
 */
const val PressedIndicationAnimationDuration = 100
/**
 * Milliseconds. indicatorEase is a cubic Bézier easing whose control points (0.2, 0.9) and (0.4,
 * 1) start fast and settle slowly.
 */
const val IndicatorEaseDuration = 300
val indicatorEase = CubicBezierEasing(0.2f, 0.9f, 0.4f, 1f)
