/*
 * Pairs a reason with its description; Serializable so FareOptions can serialize it.
 */
package nl.ns.android.service.backendapis.reisinfo.domain

import java.io.Serializable

data class ReasonEticketNotBuyable(
    val reason: String,
    val description: String
): Serializable
