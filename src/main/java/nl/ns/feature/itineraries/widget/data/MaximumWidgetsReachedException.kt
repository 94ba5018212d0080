/*
 * Thrown by the repository's save once six other widgets already have itineraries.
 */
package nl.ns.feature.itineraries.widget.data

class MaximumWidgetsReachedException : IllegalStateException()
