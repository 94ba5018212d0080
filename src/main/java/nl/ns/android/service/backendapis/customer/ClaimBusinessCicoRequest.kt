/*
 * Bundles a correction type, a restitution indicator and two non-null station codes into one
 * serializable request.
 */
package nl.ns.android.service.backendapis.customer

import java.io.Serializable

data class ClaimBusinessCicoRequest(val correctionType: CorrectionType,
                                    val restitutionIndicator: RestitutionIndicator,
                                    val fromStationCode: String,
                                    val toStationCode: String): Serializable
