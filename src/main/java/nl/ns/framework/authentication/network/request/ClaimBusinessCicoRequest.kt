/*
 * Request body for a claim with its correction type, restitution indicator, and start and end
 * station codes; marked for JSON and also Java Serializable.
 */
package nl.ns.framework.authentication.network.request

import java.io.Serializable

import nl.ns.framework.json.JsonClass

@JsonClass
data class ClaimBusinessCicoRequest(
    val correctionType: CorrectionType,
    val restitutionIndicator: RestitutionIndicator,
    val fromStationCode: String,
    val toStationCode: String,
) : Serializable
