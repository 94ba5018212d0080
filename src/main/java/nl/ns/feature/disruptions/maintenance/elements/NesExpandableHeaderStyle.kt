package nl.ns.feature.disruptions.maintenance.elements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import nl.ns.nessie.components.R
import nl.ns.nessie.components.expandable.NesExpandableDefaults
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.components.expandable.NesExpandableType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText

/**
 * An UIComponent which represents an expandable item.
 *
 * Responsible for adding the shown expansion animation.
 * The header of this component is configurable and can be styled using a `NesExpandableType` for the purpose.
 *
 * @param header displayed header of this expandable
 * @param modifier composition chain
 * @param type defines how the items are displayed in the expandable
 * @param color  of the expandable header. Defaults to `NesTheme.colors.expandableText`
 * @param style of the expandable header. Defaults to the text style of the [type]
 * @param showBackground when true and the [type] is `NesExpandableType.StandAlone`, the content gets the background color `NesTheme.colors.bgTintPrimary`, defaults false.
 * @param state defines if the expandable is expanded or collapsed
 * @param onExpand action to perform when the collapsed header is clicked
 * @param onCollapse action to perform when the expanded header is clicked
 * @param backgroundShape shape of the nested composable container's background,
 * only used when [showBackground] is true and `type == NesExpandableType.StandAlone`.
 * Note, a shape could cause visual issues, depending on the nested composables.
 * @param content view to show after tapping on the expandable header
 */

@Composable fun NesExpandableHeaderStyle(
    header: String,
    modifier: Modifier = Modifier,
    type: NesExpandableType = NesExpandableType.List,
    color: Color = NesTheme.colors.expandableText,
    style: TextStyle = type.textStyle,
    showBackground: Boolean = false,
    state: NesExpandableState = NesExpandableState.Collapsed,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    backgroundShape: Shape = nesShapes.medium,
    content: @Composable () -> Unit,
) {
    // The angle is animated linearly over 400 ms between 0 and 180 degrees, so reversing mid-way
    // (for example at 90) continues from the current value rather than jumping.
    val rotation = animateFloatAsState(
        if (state == NesExpandableState.Expanded) 180f else 0f,
        animationSpec = tween(400, easing = LinearEasing),
        label = "Arrow rotation",
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The intrinsic minimum height makes the row as tall as its tallest child, which lets the
        // text fill that height and centre itself beside the icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .clickable(
                    onClick = when (state) {
                        // The click handler is picked from the current state, so the caller must
                        // update the state for the next tap to call the other callback.
                        NesExpandableState.Collapsed -> onExpand
                        NesExpandableState.Expanded -> onCollapse
                    },
                    onClickLabel = when (state) {
                        // The accessibility label describes the action a tap performs, so an
                        // expanded header announces collapsing.
                        NesExpandableState.Expanded -> stringResource(R.string.nes_expandable_collapse_accessibility)
                        NesExpandableState.Collapsed -> stringResource(R.string.nes_expandable_expand_accessibility)
                    },
                ).padding(
                    vertical = NesExpandableDefaults.defaultPadding,
                ),
            horizontalArrangement = type.horizontalArrangement,
            verticalAlignment = Alignment.Top,
        ) {
            // The weight with fill = false lets long headers shrink and wrap instead of pushing
            // the chevron off the row, while short headers keep their natural width so the type's
            // horizontal arrangement still applies.
            NesText(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .fillMaxHeight()
                    .wrapContentHeight(Alignment.CenterVertically),
                text = header,
                color = color,
                style = style,
            )
            // The chevron has no content description because the click label on the row already
            // announces the action.
            Icon(
                painter = painterResource(R.drawable.ic_nes_32x32_chevron_down),
                contentDescription = null,
                modifier = Modifier.graphicsLayer {
                    // Rotating about the X axis by 180 degrees flips the chevron vertically, so
                    // the down arrow reads as an up arrow when expanded; at 90 degrees
                    // mid-animation it is edge-on and briefly invisible.
                    rotationX = rotation.value
                },
                tint = NesTheme.colors.expandableText,
            )
        }
        // The content stays in composition only while expanded or while the exit animation runs.
        AnimatedVisibility(visible = state == NesExpandableState.Expanded) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = NesExpandableDefaults.defaultPadding)
                    .then(
                        if (type == NesExpandableType.StandAlone && showBackground) {
                            // The background shape is drawn before the inner padding, so the tint
                            // extends behind the padding around the content.
                            Modifier
                                .background(NesTheme.colors.bgTintPrimary, backgroundShape)
                                .padding(NesExpandableDefaults.defaultPadding)
                        } else {
                            // An empty modifier keeps the chain unchanged when no background is
                            // shown.
                            Modifier
                        },
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    }
}
