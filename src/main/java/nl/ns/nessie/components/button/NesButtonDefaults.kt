package nl.ns.nessie.components.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesTokens

object NesButtonDefaults {
    private val horizontalPadding = 16.dp
    private val verticalPadding = 0.dp

    /**
     * Default values for [NesPrimaryButton], [NesSecondaryButton] and [NesTertiaryButton] content padding.
     */
    val contentPadding = PaddingValues(
        start = horizontalPadding,
        top = verticalPadding,
        end = horizontalPadding,
        bottom = verticalPadding
    )

    val minWidth = 80.dp
    val iconMinWidth = 48.dp

    val minHeight = 48.dp
    val smallMinHeight = 40.dp
    val minTouchHeight = 48.dp

    val iconSize = 32.dp
    /**
     * Space between the icon and the touch target height: 48.dp - 32.dp = 16.dp.
     */
    val iconTouchOffset = minTouchHeight - iconSize

    val iconSpacing = 8.dp
    val textBottomPadding = 2.dp

    /**
     * Creates a [NesButtonColors] that represents the default content, background, disabled content and disabled
     * background colors used in a button.
     *
     * Specifying colors is not recommended: the defaults are generally the best
     * choice for any parameters not set here.
     *
     * @param backgroundColor The default background color.
     * @param destructiveBackgroundColor The destructive background color.
     * @param contentColor The default content color to use on this background color.
     * @param destructiveContentColor The destructive content color to use on this background color.
     * @param disabledBackgroundColor The default background color for disabled state.
     * @param destructiveDisabledBackgroundColor The destructive disabled background color.
     * @param disabledContentColor The default content color for disabled state, to use on this background color.
     * @param destructiveDisabledContentColor The destructive disabled content color for disabled state,
     *   to use on this background color.
     * @param invertedContentColor The default inverted content color to use on the inverted background color.
     * @param invertedBackgroundColor The inverted background color.
     * @param invertedDisabledContentColor The default inverted content color for disabled state,
     *   to use on this inverted background color.
     * @param invertedDisabledBackgroundColor The default inverted background color for disabled state.
     */
    @Composable
    fun buttonColors(
        backgroundColor: Color = NesTokens.colors.brandTertiaryDefault,
        destructiveBackgroundColor: Color = NesTokens.colors.systemCriticalDefault,
        contentColor: Color = NesTokens.colors.brandTertiaryOnDefault,
        destructiveContentColor: Color = contentColor,
        disabledBackgroundColor: Color = backgroundColor.copy(
            alpha = backgroundColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent
        ),
        destructiveDisabledBackgroundColor: Color = destructiveBackgroundColor.copy(
            alpha = destructiveBackgroundColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent
        ),
        disabledContentColor: Color = contentColor.copy(
            alpha = contentColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent
        ),
        destructiveDisabledContentColor: Color = disabledContentColor.copy(
            alpha = disabledContentColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent
        ),
        invertedContentColor: Color = contentColor,
        invertedBackgroundColor: Color = backgroundColor,
        invertedDisabledContentColor: Color = invertedContentColor.copy(
            alpha = invertedContentColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent
        ),
        invertedDisabledBackgroundColor: Color = invertedBackgroundColor.copy(
            alpha = invertedBackgroundColor.alpha * NesTokens.applied.interactionOpacityDisabledComponent
        ),
    ): NesButtonColors =
        DefaultButtonColors(
            backgroundColor,
            destructiveBackgroundColor,
            contentColor,
            destructiveContentColor,
            disabledBackgroundColor,
            destructiveDisabledBackgroundColor,
            disabledContentColor,
            destructiveDisabledContentColor,
            invertedContentColor,
            invertedBackgroundColor,
            invertedDisabledContentColor,
            invertedDisabledBackgroundColor
        )

    /**
     * Creates a [ButtonElevation] that will animate between the provided values according to the
     * Material specification for a [NesPrimaryButton] and related components.
     *
     * @param defaultElevation the elevation to use when the [Button] is enabled, and has no other
     * [Interaction]s.
     * @param pressedElevation the elevation to use when the [Button] is enabled and is
     * [Interaction.Pressed].
     * @param hoveredElevation the elevation to use when the [Button] is not enabled.
     */
    @Composable
    fun elevation(
        defaultElevation: Dp = 0.dp,
        pressedElevation: Dp = 0.dp,
        hoveredElevation: Dp = 0.dp,
    ): ButtonElevation = ButtonDefaults.elevation(defaultElevation, pressedElevation, hoveredElevation)
}
