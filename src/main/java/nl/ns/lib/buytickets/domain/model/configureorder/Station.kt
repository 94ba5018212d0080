/*
 * Pairs a station name with the UIC code that route checks compare.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

import kotlinx.serialization.Serializable

@Serializable
data class Station(
    val name: String,
    val uicCdCode: String
)
