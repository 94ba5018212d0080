/*
 * Holds a traveller role's description in both Dutch and English.
 */
package nl.ns.lib.buytickets.legacy.domain.model

data class TravellerRole(val descriptionInDutch: String, val descriptionInEnglish: String)
