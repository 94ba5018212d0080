/*
 * Carries the number of activations still left for a co-travel code.
 */
package nl.ns.lib.cotraveldiscount.domain.model

data class CoTravelCodeDetails(
    val numberOfRemainingActivations: Int
)
