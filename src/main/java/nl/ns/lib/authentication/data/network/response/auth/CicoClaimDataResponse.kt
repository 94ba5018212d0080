/*
 * Holds a from/to station pair parsed from JSON and maps it to the CicoClaimData business type.
 */
package nl.ns.lib.authentication.data.network.response.auth

import nl.ns.framework.json.JsonClass
import nl.ns.lib.mijnns.legacy.transactions.business.CicoClaimData
import java.io.Serializable

@JsonClass
internal data class CicoClaimDataResponse(
    val fromStation: String?,
    val toStation: String?,
) : Serializable {
    /**
     * Copies both nullable stations unchanged, without null checks.
     */
    fun toCicoClaimData() = CicoClaimData(
        fromStation = this.fromStation,
        toStation = this.toStation,
    )
}
