/*
 * Serializable pairing of a journey-detail type with its Link; equality covers both fields.
 */
package nl.ns.lib.travelplanner.domain.model

import java.io.Serializable

data class JourneyDetailLink(
    val type: JourneyDetailType,
    val link: Link
) : Serializable
