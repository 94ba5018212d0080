/*
 * Marker exception with no message or fields; only its type carries meaning.
 */
package nl.ns.lib.sharedmodality.domain.use.exception

class BikeUnlockedUponStoppingException : Exception()
