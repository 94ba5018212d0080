package nl.ns.lib.disruption.domain.model.disruption

import java.time.LocalDateTime

/**
 * The [ExpectedDuration] data class represents the duration of a Disruption.
 */
data class ExpectedDuration(
    val description: String?,
    val endTime: LocalDateTime?
)
