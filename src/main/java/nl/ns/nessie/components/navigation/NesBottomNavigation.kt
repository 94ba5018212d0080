package nl.ns.nessie.components.navigation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.badge.NesBadgeDefaults
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.LocalNesTextColor
import nl.ns.nessie.typography.NesTypography
import kotlin.math.roundToInt

/**
 * Nessie Bottom Navigation component.
 *
 * Bottom navigation bars allow movement between primary destinations in an app.
 *
 * @param modifier optional [Modifier] for this bottom navigation.
 * @param containerColor optional the color used for the background of this bottom navigation. Use [Color.Transparent] to have no color
 * @param contentColor optional color that will be applied to all the content inside this bottom navigation.
 * @param borderColor optional color for the [NesBottomNavigation] border.
 * @param elevation optional the elevation to apply to the [NesBottomNavigation].
 * @param windowInsets optional a window insets of the BottomNavigation.
 * @param content the contents of this bottom navigation. This is expected to be a list of [NesBottomNavigationItem]s.
 */
@Composable
fun NesBottomNavigation(
    modifier: Modifier = Modifier,
    containerColor: Color = NesTokens.colors.contentBackgroundDefault,
    contentColor: Color = NesTokens.colors.contentTextSubtle,
    borderColor: Color = NesTokens.colors.contentBorderAlphaDefault,
    elevation: Dp = NesBottomNavigationDefaults.elevation,
    windowInsets: WindowInsets = NesBottomNavigationDefaults.windowInsets,
    content: @Composable RowScope.() -> Unit,
) {
    // The ripple configuration is provided above the Surface, so every item's ripple inside picks
    // it up.
    CompositionLocalProvider(LocalRippleConfiguration provides bottomNavigationRippleConfiguration()) {
        Surface(
            modifier = modifier,
            color = containerColor,
            contentColor = contentColor,
            elevation = elevation,
        ) {
            NesBottomNavigationContent(
                borderColor = borderColor,
                windowInsets = windowInsets,
                content = content,
            )
        }
    }
}

/**
 * Nessie Bottom Navigation item for [NesBottomNavigation].
 *
 * Bottom navigation bars allow movement between primary destinations in an app.
 *
 * @param selected whether this item is selected.
 * @param icon the icon to use for this bottom navigation item.
 * @param modifier optional [Modifier] for this item.
 * @param enabled optional controls the enabled state of this item.
 * When `false`, this item will not be clickable.
 * @param label registering the visual text label for this item.
 * @param badge registering the badge for this item.
 * @param alwaysShowLabel whether to always show the label for this item.
 * @param interactionSource optional the [MutableInteractionSource] representing the stream of [Interaction]s for this item.
 * @param indication optional the indication to be shown when the item is pressed. By default, an unbounded ripple is used.
 * @param selectedColor the color for the icon and label when this item is selected.
 * @param unselectedColor the color for the icon and label when this item is not selected.
 * Defaults to LocalContentColor
 * @param onClick called when this item is clicked
 */
@Composable
fun RowScope.NesBottomNavigationItem(
    selected: Boolean,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    badge: @Composable (() -> Unit)? = null,
    alwaysShowLabel: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication? = ripple(bounded = false),
    selectedColor: Color = NesTokens.colors.brandSecondaryDefault,
    unselectedColor: Color = LocalContentColor.current,
    onClick: () -> Unit,
) {
    val styledLabel: @Composable (() -> Unit)? = label?.let { originalLabel ->
        {
            // A selected item's label switches to bold type. The style change is not animated.
            val textStyle = if (selected) {
                NesTypography.textBold2xs
            } else {
                NesTypography.textDemi2xs
            }
            ProvideNessieTextStyle(textStyle.copy(textAlign = TextAlign.Center), originalLabel)
        }
    }

    val itemModifier = modifier
        .selectable(
            selected = selected,
            role = Role.Tab,
            onClick = onClick,
            enabled = enabled,
            interactionSource = interactionSource,
            indication = indication,
        )
        .weight(1f)

    Box(
        itemModifier,
        contentAlignment = Alignment.Center,
    ) {
        NesBottomNavigationTransition(
            selectedColor = selectedColor,
            unselectedColor = unselectedColor,
            selected = selected,
        ) { animationProgress ->
            NesBottomNavigationItemBaselineLayout(
                icon = icon,
                label = styledLabel,
                badge = badge,
                progress = if (alwaysShowLabel) 1f else animationProgress,
            )
        }
    }
}

@Composable
private fun NesBottomNavigationItemBaselineLayout(
    icon: @Composable () -> Unit,
    label: @Composable (() -> Unit)?,
    badge: @Composable (() -> Unit)?,
    progress: Float,
) {
    Layout(
        content = {
            Box(modifier = Modifier.layoutId("icon"), contentAlignment = Alignment.TopStart, content = { icon() })

            if (badge != null) {
                Box(modifier = Modifier.layoutId("badge"), contentAlignment = Alignment.TopEnd, content = { badge() })
            }
            if (label != null) {
                // The label's alpha follows progress, so it fades in as the item becomes selected,
                // unless progress is pinned.
                Box(
                    Modifier
                        .layoutId("label")
                        .alpha(progress)
                        .padding(horizontal = labelHorizontalPadding, vertical = 0.dp),
                    contentAlignment = Alignment.TopStart,
                    content = {
                        label()
                    },
                )
            }
        },
    ) { measurables, constraints ->
        val iconPlaceable = measurables.first { it.layoutId == "icon" }.measure(constraints)
        // The badge is optional and only has a measurable when a badge lambda was given.
        val badgePlaceable = measurables.firstOrNull { it.layoutId == "badge" }?.measure(constraints = constraints)

        if (label == null) {
            // Without a label, the item is as wide as the icon and the icon is centred vertically
            // in the full available height.
            placeIcon(iconPlaceable, constraints)
        } else {
            // minHeight is reset to 0 so the label is measured at its own height instead of being
            // stretched to the item's height, which would move its baseline.
            val labelPlaceable = measurables.first { it.layoutId == "label" }.measure(constraints.copy(minHeight = 0))
            placeLabelAndIcon(
                labelPlaceable,
                iconPlaceable,
                badgePlaceable,
                constraints,
                progress,
            )
        }
    }
}

@Composable
private fun NesBottomNavigationTransition(
    selectedColor: Color,
    unselectedColor: Color,
    selected: Boolean,
    content: @Composable (animationProgress: Float) -> Unit,
) {
    // Progress runs from 0 (unselected) to 1 (selected) and drives both the colour and the layout.
    val animationProgress: Float by animateFloatAsState(
        targetValue = if (selected) 1f else 0f,
        animationSpec = animationSpec,
    )
    // The colour blends from unselected to selected together with the position, using the same
    // progress value.
    val color = lerp(unselectedColor, selectedColor, animationProgress)
    // Material reads colour and alpha separately, so the lerped colour is split into an opaque
    // LocalContentColor plus LocalContentAlpha. LocalNesTextColor keeps the full colour, alpha
    // included.
    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalContentAlpha provides color.alpha,
        LocalNesTextColor provides color.copy(alpha = color.alpha),
    ) {
        content(animationProgress)
    }
}

private fun MeasureScope.placeIcon(
    iconPlaceable: Placeable,
    constraints: Constraints,
): MeasureResult {
    // The layout always takes the maximum height offered, so the parent must constrain the height.
    val height = constraints.maxHeight
    val iconY = (height - iconPlaceable.height) / 2
    return layout(iconPlaceable.width, height) {
        iconPlaceable.placeRelative(0, iconY)
    }
}

private fun MeasureScope.placeLabelAndIcon(
    labelPlaceable: Placeable,
    iconPlaceable: Placeable,
    badgePlaceable: Placeable?,
    constraints: Constraints,
    animationProgress: Float,
): MeasureResult {
    val height = constraints.maxHeight
    val labelBaseline = labelPlaceable[LastBaseline]
    val iconLabelSpacingPx = iconLabelSpacing.roundToPx()
    // The label's last baseline sits iconLabelSpacing above the bottom edge. At density 1, with
    // height 56, spacing 10, baseline 12 and a 24 px icon: labelY = 34, iconSelectedY = 16 and
    // iconUnselectedY = 56 - 20 - 24 = 12.
    val labelY = height - (labelBaseline + iconLabelSpacingPx)
    val iconSelectedY = (height - iconPlaceable.height) / 2
    // In the raised position, the icon's bottom edge sits twice the spacing above the item's
    // bottom edge.
    val iconUnselectedY = height - (iconLabelSpacingPx * 2) - iconPlaceable.height

    // The content is as wide as the wider of icon and label, and both are centred horizontally
    // inside it.
    val contentWidth = maxOf(labelPlaceable.width, iconPlaceable.width)
    val labelX = (contentWidth - labelPlaceable.width) / 2
    val iconX = (contentWidth - iconPlaceable.width) / 2

    // The badge is placed relative to the icon's right edge. A badge of exactly the small size
    // ends flush with that edge, and any other width pokes 3 dp past it. The x is 0 only when
    // there is no badge, and then it is unused.
    val badgeX = when {
        badgePlaceable == null -> 0
        badgePlaceable.width == NesBadgeDefaults.BADGE_SIZE_SMALL.roundToPx() ->
            iconPlaceable.width + iconX - badgePlaceable.width

        else ->
            iconPlaceable.width + iconX - badgePlaceable.width + 3.dp.roundToPx()
    }

    val iconDistance = iconSelectedY - iconUnselectedY
    // progress 1 puts the icon at iconUnselectedY, raised to leave room for the label, and
    // progress 0 puts it at iconSelectedY, centred. With the numbers above it moves 4 px, rounded
    // on each frame.
    val lerpedIconY = iconUnselectedY + (iconDistance * (1 - animationProgress)).roundToInt()
    return layout(contentWidth, height) {
        if (animationProgress != 0f) {
            // The label keeps its gap to the icon by shifting with the icon's offset from
            // iconUnselectedY. At progress 0 it is not placed at all, since its alpha is 0 then
            // anyway.
            labelPlaceable.placeRelative(labelX, labelY + lerpedIconY - iconUnselectedY)
        }
        iconPlaceable.placeRelative(iconX, lerpedIconY)
        // The badge shares the icon's animated y, so it follows the icon during the transition.
        badgePlaceable?.placeRelative(badgeX, lerpedIconY)
    }
}

/**
 * This spec is shared by every item's selection transition: 300 ms with no delay.
 */
private val animationSpec = tween<Float>(
    durationMillis = 300,
    delayMillis = 0,
    easing = FastOutSlowInEasing,
)

internal val bottomNavigationHeight = 56.dp

private val labelHorizontalPadding = 4.dp
private val iconLabelSpacing = 10.dp
private val itemVerticalPadding = 6.dp

/**
 * A line in [borderColor] on top of the row of items, which keeps clear of the [windowInsets].
 */
@Composable
private fun NesBottomNavigationContent(
    borderColor: Color,
    windowInsets: WindowInsets,
    content: @Composable RowScope.() -> Unit,
) {
    Column {
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(borderColor),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(windowInsets)
                .height(NesBottomNavigationHeight),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

private val NesBottomNavigationHeight = 56.dp
