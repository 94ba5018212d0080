/*
 * Picks a status color from a delay and a canceled flag and draws it as a small filled dot with
 * Compose. PunctualityIndicator resolves the color and converts the fixed dot diameter from dp to
 * pixels, then hands both to drawIndicator inside a Canvas. The preview functions show one themed
 * row per status so the colors can be compared.
 */
package nl.ns.component.time.punctuality

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import java.time.Duration
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

/** Shows the punctuality as a colored dot. Early if the delay is less than -1 whole minute */
@Composable
public fun PunctualityIndicator(
    delay: Duration,
    canceled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Branches are checked top to bottom, so canceled wins over any delay, and the 3-minute check
    // must come before the 2-minute one: 2 min 59 s gives attention, 3 min exactly gives critical.
    val color = when {
        canceled -> NesTokens.colors.systemCriticalDefault
        delay >= Duration.ofMinutes(3) -> NesTokens.colors.systemCriticalDefault
        delay >= Duration.ofMinutes(2) -> NesTokens.colors.systemAttentionDefault
        // toMinutes truncates toward zero, so -90 s gives -1 and stays on time, while -120 s gives
        // -2 and counts as early.
        delay.toMinutes() < -1 -> NesTokens.colors.systemAttentionDefault
        else -> NesTokens.colors.systemSuccessDefault
    }
    // The diameter is in dp but the draw scope works in pixels, so it is converted with the
    // current screen density.
    val sizeAsPx =
        with(LocalDensity.current) {
            indicatorSize.toPx()
        }
    Canvas(modifier = modifier) {
        drawIndicator(color, sizeAsPx)
    }
}

/**
 * drawCircle centres the circle in the canvas by default, and half the diameter is the radius.
 */
private fun DrawScope.drawIndicator(color: Color, sizeAsPx: Float) {
    drawCircle(
        color = color,
        radius = sizeAsPx / 2,
    )
}

@Composable
@PreviewDayNight
public fun PunctualityIndicatorPreview() {
    NesTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // These rows hit each color branch: zero delay, exactly 2 and 3 minutes, an early
            // delay, and the canceled flag.
            PunctualityPreview(Duration.ZERO, false, "On time")
            PunctualityPreview(Duration.ofMinutes(2), false, "Minor delay")
            PunctualityPreview(Duration.ofMinutes(3), false, "Major delay")
            PunctualityPreview(Duration.ofMinutes(-3), false, "Early")
            PunctualityPreview(Duration.ZERO, true, "Canceled")
        }
    }
}

@Composable
private fun PunctualityPreview(delay: Duration, canceled: Boolean, text: String) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PunctualityIndicator(
            delay = delay,
            canceled = canceled,
            modifier = Modifier.padding(end = 16.dp),
        )
        NesText(text)
    }
}

/** Diameter of the indicator dot. */
private val indicatorSize = 5.dp
