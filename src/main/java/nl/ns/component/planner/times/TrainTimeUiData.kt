/*
 * Immutable input for TrainTime: an optional time, a signed delay, the terminus, and optional
 * color overrides.
 */
package nl.ns.component.planner.times

import androidx.compose.ui.graphics.Color
import java.time.LocalDateTime
import nl.ns.lib.mivatec.domain.model.Terminus

data class TrainTimeUiData(
    val time: LocalDateTime?,
    val delayMinutes: Long,
    val terminus: Terminus,
    val timeColor: Color = Color.Unspecified,
    val delayColor: Color = Color.Unspecified,
)
