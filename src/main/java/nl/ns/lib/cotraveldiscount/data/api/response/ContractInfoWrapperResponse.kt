/*
 * Wraps a decoded contract info response under a single payload field.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ContractInfoWrapperResponse(
    val payload: ContractInfoResponse,
)
