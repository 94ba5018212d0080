/*
 * Holds a traveller's role and a description that may be null.
 */
package nl.ns.lib.buytickets.legacy.domain.model

data class TravellerDetails(val role: String, val description: String?)
