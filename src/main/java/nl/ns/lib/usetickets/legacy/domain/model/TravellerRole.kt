/*
 * Dutch and English descriptions of a traveller's role; Java Serializable, with no JSON name
 * annotations.
 */
package nl.ns.lib.usetickets.legacy.domain.model

import java.io.Serializable

data class TravellerRole(
    val descriptionInDutch: String,
    val descriptionInEnglish: String
) : Serializable
