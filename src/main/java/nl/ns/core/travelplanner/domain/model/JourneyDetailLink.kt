/*
 * Pairs a journey detail link with its format, so Leg can pick a link by type.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable

data class JourneyDetailLink(
    val type: JourneyDetailType,
    val link: Link
) : Serializable
