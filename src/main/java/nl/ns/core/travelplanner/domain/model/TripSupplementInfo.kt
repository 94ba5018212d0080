/*
 * Pairs a required e-ticket code with nullable from and to codes.
 */
package nl.ns.core.travelplanner.domain.model

data class TripSupplementInfo(
    val eticketCode: String,
    val fromUicCode: String?,
    val toUicCode: String?,
    val fromUicCdCode: String?,
    val toUicCdCode: String?,
)
