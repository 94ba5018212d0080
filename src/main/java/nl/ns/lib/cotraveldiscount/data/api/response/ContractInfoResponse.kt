/*
 * Decodes contract info as travel options, each a nullable type and a boolean; a missing list
 * becomes empty.
 */
package nl.ns.lib.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class ContractInfoResponse(
    val travelOptions: List<TravelOptionResponse> = listOf()
){
    @Serializable
    data class TravelOptionResponse(
        val type: String?,
        val value: Boolean
    )
}
