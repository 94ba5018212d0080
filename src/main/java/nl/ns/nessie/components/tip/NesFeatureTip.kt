/*
 * Shows a feature tip popup for the state's current target, and draws nothing when there is none.
 * NesFeatureTip hands that target to NesFeatureTipPositionProvider, which places a Popup whose
 * content is NesFeatureTipBalloon. The balloon is a clickable Surface. The arrow side of its shape
 * comes from the position's arrowPosition. The text padding grows by arrowHeight on that same
 * side, so the label stays clear of the arrow. Balloon clicks and popup dismiss requests both
 * report the target's key.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package nl.ns.nessie.components.tip

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.runtime.HiddenNessieApi
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * Display the [state]'s current [NesFeatureTipTarget] in a [Popup], anchored to its coordinates.
 *
 * @param state The state to be rendered.
 * @param onBalloonClick The callback executed on balloon click.
 * @param onTargetClick The callback executed with the target's key when the popup requests dismissal.
 */
@Composable
public fun NesFeatureTip(
    state: NesFeatureTipState,
    onBalloonClick: ((String) -> Unit)? = null,
    onTargetClick: ((String) -> Unit)? = null,
) {
    // With no current target nothing is emitted, so the popup is removed on the next recomposition
    // that sees a null target.
    val target = state.currentTarget ?: return
    Popup(
        popupPositionProvider = NesFeatureTipPositionProvider(target),
        onDismissRequest = { onTargetClick?.invoke(target.key) },
        properties = PopupProperties(focusable = onTargetClick != null, clippingEnabled = false)
    ) {
        NesFeatureTipBalloon(target.key, target.label, target.position, onClick = onBalloonClick)
    }
}

@HiddenNessieApi
@Composable
public fun NesFeatureTipBalloon(
    key: String,
    label: String,
    position: NesFeatureTipPosition,
    elevation: Dp = NesLayout.elevationMd,
    shape: Shape = NesFeatureTipBalloonShape(
        cornerRadius = NesFeatureTipDefaults.cornerRadius,
        arrowRadius = NesFeatureTipDefaults.arrowRadius.value,
        arrowPosition = position.arrowPosition
    ),
    onClick: ((String) -> Unit)? = null,
) {
    Surface(
        onClick = { onClick?.invoke(key) },
        shape = shape,
        color = NesTokens.colors.systemHighlightDefault,
        elevation = elevation
    ) {
        // padding for balloon arrow
        var start = 0.dp
        var end = 0.dp
        var top = 0.dp
        var bottom = 0.dp
        // Exactly one side gets arrowHeight, the side facing the anchor. For TopCenter the balloon
        // sits above the anchor, so bottom padding becomes 12 + 8 = 20dp while start and end stay
        // at 16dp and top at 12dp.
        when (position) {
            NesFeatureTipPosition.TopLeft,
            NesFeatureTipPosition.TopCenter,
            NesFeatureTipPosition.TopRight -> bottom = NesFeatureTipDefaults.arrowHeight
            NesFeatureTipPosition.Left -> end = NesFeatureTipDefaults.arrowHeight
            NesFeatureTipPosition.Right -> start = NesFeatureTipDefaults.arrowHeight
            NesFeatureTipPosition.BottomLeft,
            NesFeatureTipPosition.BottomCenter,
            NesFeatureTipPosition.BottomRight -> top = NesFeatureTipDefaults.arrowHeight
        }
        val modifier = Modifier.padding(
            start = NesFeatureTipDefaults.horizontalPadding + start,
            top = NesFeatureTipDefaults.verticalPadding + top,
            end = NesFeatureTipDefaults.horizontalPadding + end,
            bottom = NesFeatureTipDefaults.verticalPadding + bottom
        )
        NesText(
            text = label,
            modifier = modifier,
            color = NesTokens.colors.systemHighlightOnDefault,
            style = NesTypography.textSm
        )
    }
}
