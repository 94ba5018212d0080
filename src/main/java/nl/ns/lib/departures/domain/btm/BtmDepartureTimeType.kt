package nl.ns.lib.departures.domain.btm

/**
 * Sealed, so only types in this module and package can implement it and a when over it can be
 * exhaustive.
 */
sealed interface BtmDepartureTimeType
