/*
 * Two design-time previews of the TrainTimes composable, each pairing an ORIGIN and a DESTINATION
 * TrainTimeUiData. The first uses late trains with explicit colors. The second uses early trains
 * and keeps the default colors.
 */
package nl.ns.component.planner.times

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import java.time.LocalDateTime
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.nessie.theme.NesTokens

@Preview
@Composable
private fun previewArrival() {
    // A 20-minute delay at 10:38. Because the delay is positive, TrainTime shows it as "+20" in
    // the critical color.
    val data1 = TrainTimeUiData(
        time = LocalDateTime.of(2020, 1, 14, 10, 38),
        delayMinutes = 20,
        terminus = Terminus.ORIGIN,
        timeColor = NesTokens.colors.contentTextDefault,
        delayColor = Color.Unspecified
    )
    val data2 = TrainTimeUiData(
        time = LocalDateTime.of(2020, 1, 14, 12, 51),
        delayMinutes = 2,
        terminus = Terminus.DESTINATION,
        timeColor = NesTokens.colors.contentTextDefault,
        delayColor = NesTokens.colors.systemCriticalDefault
    )

    TrainTimes(data1, data2)
}

@Preview
@Composable
private fun previewDelay() {
    // Negative delays stand for early running; TrainTime renders -10 as "-10" in the attention
    // color.
    val data1 = TrainTimeUiData(
        time = LocalDateTime.of(2025, 4, 24, 9, 44),
        delayMinutes = -10,
        terminus = Terminus.ORIGIN
    )

    val data2 = TrainTimeUiData(
        time = LocalDateTime.of(2025, 4, 24, 10, 12),
        delayMinutes = -1,
        terminus = Terminus.DESTINATION
    )

    TrainTimes(data1, data2)
}
