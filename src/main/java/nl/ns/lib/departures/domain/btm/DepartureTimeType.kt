package nl.ns.lib.departures.domain.btm

/**
 * Declares an interface with no members, so implementing it only marks a type.
 */
interface DepartureTimeType
