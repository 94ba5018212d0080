package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

/**
 * @property maxNumberOfActivations Max number of activations.
 * @property numberOfActivations Current number of activations.
 * @property numberOfRemainingActivations Number of activations that remain.
 */
@Serializable
data class GetCodeDetailsResponse(
    val maxNumberOfActivations: Int,
    val numberOfActivations: Int,
    val numberOfRemainingActivations: Int
)
