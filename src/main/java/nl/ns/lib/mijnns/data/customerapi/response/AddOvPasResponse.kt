/*
 * Holds the cardCouplingId string decoded from a kotlinx.serialization response body.
 */
package nl.ns.lib.mijnns.data.customerapi.response

import kotlinx.serialization.Serializable

@Serializable
data class AddOvPasResponse(
    val cardCouplingId: String,
)
