/*
 * Pairs an optional from and to station, serializable so BusinessTransaction can carry it.
 */
package nl.ns.lib.authentication.data.network.response.auth

import java.io.Serializable

data class CicoClaimData(val fromStation: String?, val toStation: String?) : Serializable
