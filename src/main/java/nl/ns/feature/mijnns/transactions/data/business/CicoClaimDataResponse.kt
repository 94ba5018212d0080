/*
 * Carries the from and to stations of a claim as decoded from JSON and copies both, nulls
 * included, into the domain CicoClaimData.
 */
package nl.ns.feature.mijnns.transactions.data.business

import java.io.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.mijnns.legacy.transactions.business.CicoClaimData

@JsonClass
data class CicoClaimDataResponse(
    val fromStation: String?,
    val toStation: String?
) : Serializable {
    fun toCicoClaimData() = CicoClaimData(
        fromStation = fromStation,
        toStation = toStation
    )
}
