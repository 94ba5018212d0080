/*
 * The two kinds of location fetch carried by Loading and Success.
 */
package nl.ns.feature.search

enum class FetchLocationType {
    GEOCODE, FETCH_PLACE_DETAILS
}
