/*
 * Carries a correction claim's type, restitution indicator and from and to station codes, and is
 * Java-serializable.
 */
package nl.ns.lib.authentication.data.network.request

import java.io.Serializable

data class ClaimBusinessCicoRequest(
    val correctionType: CorrectionType,
    val restitutionIndicator: RestitutionIndicator,
    val fromStationCode: String,
    val toStationCode: String,
) : Serializable
