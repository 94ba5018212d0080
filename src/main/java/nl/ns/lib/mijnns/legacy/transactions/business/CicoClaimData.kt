/*
 * Serializable pair of optional from and to stations, which BusinessTransaction holds as its
 * cicoData.
 */
package nl.ns.lib.mijnns.legacy.transactions.business

import java.io.Serializable

data class CicoClaimData(
        val fromStation: String?,
        val toStation: String?
) : Serializable
