package nl.ns.component.time

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import java.time.Duration

/**
 * Represents the style that time views should use.
 * This can be adjusted by passing an instance to [AbsoluteTime].
 */
@Stable
interface AbsoluteTimeStyle {
    /**
     * @param delay the [Duration] that we should render a color for
     * @param canceled is the route/time canceled? If so should be adjusted the make the rendering less intense
     */
    @Composable
    fun delayColor(delay: Duration, canceled: Boolean): Color

    /**
     * @param canceled is the route/time canceled? If so should be adjusted the make the rendering less intense
     */
    @Composable
    fun timeStyle(canceled: Boolean): TextStyle

    /**
     * @param canceled is the route/time canceled? If so should be adjusted the make the rendering less intense
     */
    @Composable
    fun timeColor(canceled: Boolean): Color

    /**
     * @param canceled is the route/time canceled? If so should be adjusted the make the rendering less intense
     */
    @Composable
    fun delayStyle(canceled: Boolean): TextStyle
}
