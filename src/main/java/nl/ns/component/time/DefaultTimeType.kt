/*
 * Supplies the colors and text styles for an absolute time and its delay, switching to the
 * canceled color and the smaller styles whenever `canceled` is true.
 */
package nl.ns.component.time

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import java.time.Duration
import nl.ns.nessie.theme.NesTokens

internal data class DefaultTimeType(
    private val timeColor: Color,
    private val canceledColor: Color,
    private val timeRegularStyle: TextStyle,
    private val timeSmallStyle: TextStyle,
    private val delayRegularStyle: TextStyle,
    private val delaySmallStyle: TextStyle,
) : AbsoluteTimeStyle {
    @Composable
    override fun timeColor(canceled: Boolean): Color = if (canceled) canceledColor else timeColor

    @Composable
    override fun delayColor(delay: Duration, canceled: Boolean): Color = when {
        canceled -> canceledColor
        // This is checked only after `canceled`, so a canceled time keeps the canceled color even
        // when early. A negative delay uses the attention accent, while zero and positive delays
        // fall through to the critical color.
        delay.isNegative -> NesTokens.colors.systemAttentionAccent
        else -> NesTokens.colors.systemCriticalDefault
    }

    @Composable
    override fun timeStyle(canceled: Boolean): TextStyle = if (canceled) timeSmallStyle else timeRegularStyle

    @Composable
    override fun delayStyle(canceled: Boolean): TextStyle = if (canceled) delaySmallStyle else delayRegularStyle
}
