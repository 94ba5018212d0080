/*
 * One step of a transfer: its text, plus an optional duration, icon and line.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class LegTransferStep(
    val text: LegTransferStepLabel,
    val duration: LegTransferStepLabel?,
    val icon: LegTransferStepIcon?,
    val line: LegLineStyle?
) : Serializable
