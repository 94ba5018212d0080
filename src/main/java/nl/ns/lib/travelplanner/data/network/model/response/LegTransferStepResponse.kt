package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * A transfer step before or after a leg; a step without text is dropped by the mapper.
 */
@Serializable
data class LegTransferStepResponse(
    val text: LegTransferStepLabelResponse? = null,
    val duration: LegTransferStepLabelResponse? = null,
    val icon: LegTransferStepIconResponse? = null,
    val line: LegLineStyleResponse? = null,
)
