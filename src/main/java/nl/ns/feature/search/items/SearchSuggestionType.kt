/*
 * Categories a search suggestion can fall under; items default to Default.
 */
package nl.ns.feature.search.items

enum class SearchSuggestionType {
    Default,
    FavoriteLocations,
    NearbyLocations,
    RecentLocations,
}
