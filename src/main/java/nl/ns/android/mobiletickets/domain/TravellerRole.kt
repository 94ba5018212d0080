/*
 * Holds a traveller role's description in Dutch and in English.
 */
package nl.ns.android.mobiletickets.domain

import java.io.Serializable

data class TravellerRole(
    val descriptionInDutch: String,
    val descriptionInEnglish: String
) : Serializable
