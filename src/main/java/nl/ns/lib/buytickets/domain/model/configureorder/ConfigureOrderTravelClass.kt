/*
 * Sealed marker type that ConfigureOrderSelectableTravelClass implements, so a `when` over its
 * implementations can be exhaustive.
 */
package nl.ns.lib.buytickets.domain.model.configureorder

sealed interface ConfigureOrderTravelClass
