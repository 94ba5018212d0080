package nl.ns.lib.registerjourney.domain.model

/**
 * Class that holds some data related to given trip
 *
 * @param ctxRecon Id of the trip
 * @param legs A list of Journey Legs that makes the Trip
 */
data class Trip(val ctxRecon: String, val legs: List<Leg>)
