/*
 * Sealed base of all search results, each exposing an id and name; the mapper's when therefore has
 * to cover every variant.
 */
package nl.ns.lib.places.data.search.network

internal sealed interface LocationResponse {
    val id: String
    val name: String
}
