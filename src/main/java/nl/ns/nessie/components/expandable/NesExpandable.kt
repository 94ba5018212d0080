package nl.ns.nessie.components.expandable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import nl.ns.nessie.components.R
import nl.ns.nessie.components.expandable.NesExpandableDefaults.DefaultAnimationTimeInMillis
import nl.ns.nessie.components.expandable.NesExpandableDefaults.defaultPadding
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText

/**
 * NesExpandable composable.
 *
 * @param header Header of the expandable element.
 * @param modifier Modifier to be applied to the Expandable element.
 * @param type Type of the expandable element.
 * @param hasBackground Indicator whether the Expandable element has a background.
 * @param state Current state of the expandable element.
 * @param onExpand Lambda function to expand an Expandable element.
 * @param onCollapse Lambda function to collapse an Expandable element.
 * @param shape Shape of the Expandable element.
 * @param content The composable content to be displayed inside the expanded Expandable element.
 *
 * Note:
 * When providing a list of Expandable elements, the state of each element should be stored in a list outside the composable.
 *
 * Example:
 * ```
 * val items = (0 until 3).map { index ->
 *     index.toString() to rememberSaveable { mutableStateOf(NesExpandableState.Collapsed) }
 * }
 *
 * items.forEach { item ->
 *     NesExpandable(
 *         header = item.first,
 *         state = item.second.value,
 *         onExpand = { item.second.value = NesExpandableState.Expanded },
 *         onCollapse = { item.second.value = NesExpandableState.Collapsed }
 *     ) {
 *         // Content
 *     }
 * }
 * ```
 */
@Composable
fun NesExpandable(
    header: String,
    modifier: Modifier = Modifier,
    type: NesExpandableType = NesExpandableType.List,
    hasBackground: Boolean = false,
    state: NesExpandableState = NesExpandableState.Collapsed,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    shape: Shape = nesShapes.medium,
    content: @Composable (() -> Unit),
) {
    // Target angle for the chevron: 180 turns the down-pointing arrow upside down when expanded, 0
    // leaves it pointing down.
    val currentExpandablesState = when (state) {
        NesExpandableState.Expanded -> 180f
        NesExpandableState.Collapsed -> 0f
    }

    // Linear tween over DefaultAnimationTimeInMillis; if state flips mid-animation, the arrow
    // animates from its current angle toward the new target.
    val arrowRotation = animateFloatAsState(
        targetValue = currentExpandablesState,
        animationSpec = tween(
            durationMillis = DefaultAnimationTimeInMillis,
            easing = LinearEasing,
        ),
        label = "Arrow rotation",
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Label describes the action a tap performs, so it is the opposite of the current state.
        val accessibilityLabel = when (state) {
            NesExpandableState.Expanded -> stringResource(R.string.nes_expandable_collapse_accessibility)
            NesExpandableState.Collapsed -> stringResource(R.string.nes_expandable_expand_accessibility)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth() // expandable fills out entire container without affecting width
                .height(IntrinsicSize.Min) // increasing header height does not increase content height because of fillMaxHeight modifier
                .clickable(
                    onClickLabel = accessibilityLabel,
                    onClick = {
                        when (state) {
                            // The composable never changes its own state; the caller must update
                            // state in these callbacks or the element stays as it is.
                            NesExpandableState.Expanded -> onCollapse()

                            NesExpandableState.Collapsed -> onExpand()
                        }
                    },
                )
                .padding(vertical = defaultPadding),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = type.horizontalArrangement,
        ) {
            // fill = false lets a short header keep its own width so type.horizontalArrangement
            // can still position it and the icon.
            NesText(
                modifier = Modifier
                    .weight(weight = 1f, fill = false) // make header take the implicit space
                    .fillMaxHeight() // align header text and icon for long spanning headers
                    .wrapContentHeight(align = Alignment.CenterVertically),
                text = header,
                color = NesTokens.colors.brandTertiaryDefault,
                style = type.textStyle,
            )

            // Decorative only; the click label on the Row already tells accessibility services
            // what a tap will do.
            Icon(
                modifier = Modifier.graphicsLayer { applyArrowRotation(arrowRotation) },
                painter = painterResource(id = R.drawable.ic_nes_32x32_chevron_down),
                contentDescription = null,
                tint = NesTokens.colors.brandTertiaryDefault,
            )
        }

        // Content is composed only while expanded and is removed after the collapse animation
        // ends.
        AnimatedVisibility(visible = state == NesExpandableState.Expanded) {
            val backgroundModifier = when {
                // Background and inner padding apply only to the StandAlone type; List ignores
                // hasBackground and shape.
                type == NesExpandableType.StandAlone && hasBackground -> {
                    Modifier
                        .background(color = NesTokens.colors.contentBackgroundBase, shape = shape)
                        .padding(all = defaultPadding)
                }

                else -> {
                    Modifier
                }
            }

            // Background modifier comes after the bottom padding, so the bottom gap stays outside
            // the coloured shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = defaultPadding)
                    .then(backgroundModifier),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    }
}

/**
 * Passing the State rather than its value means the rotation is read inside the graphics layer
 * block, so each animation frame only updates the layer instead of recomposing the Row.
 */
private fun GraphicsLayerScope.applyArrowRotation(state: State<Float>) {
    rotationX = state.value
}
