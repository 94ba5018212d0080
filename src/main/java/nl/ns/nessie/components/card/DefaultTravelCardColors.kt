/*
 * Chooses travel card colors from an enabled flag and implements NesTravelCardColors. Each
 * composable getter picks one of two constructor colors and wraps it with rememberUpdatedState.
 * The State object stays the same across recompositions at a call site, and its value follows the
 * latest enabled argument.
 */
package nl.ns.nessie.components.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Each active color has an inactive counterpart, except skeleton, which is paired with
 * skeletonInvertedColor instead.
 */
class DefaultTravelCardColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val logoColor: Color,
    private val flowColor: Color,
    private val skeletonColor: Color,
    private val skeletonInvertedColor: Color,
    private val inactiveBackgroundColor: Color,
    private val inactiveContentColor: Color,
    private val inactiveLogoColor: Color,
    private val inactiveFlowColor: Color,
) : NesTravelCardColors {
    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(
            newValue = when (enabled) {
                true -> backgroundColor
                else -> inactiveBackgroundColor
            },
        )

    @Composable
    override fun contentColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(
            newValue = when (enabled) {
                true -> contentColor
                else -> inactiveContentColor
            },
        )

    @Composable
    override fun flowColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(
            newValue = when (enabled) {
                true -> flowColor
                else -> inactiveFlowColor
            },
        )

    @Composable
    override fun logoColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(
            newValue = when (enabled) {
                true -> logoColor
                else -> inactiveLogoColor
            },
        )

    /**
     * The order here is reversed from the other getters: enabled returns skeletonInvertedColor and
     * disabled returns skeletonColor.
     */
    @Composable
    override fun skeletonColor(enabled: Boolean): State<Color> =
        rememberUpdatedState(
            newValue = when (enabled) {
                true -> skeletonInvertedColor
                else -> skeletonColor
            },
        )
}
