/*
 * Shared contract for screen routes exposing nullable departure and arrival codes.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

sealed interface ConfigurePropositionOrderScreenRoute {
    val departureUicCdCode: String?
    val arrivalUicCdCode: String?
}
