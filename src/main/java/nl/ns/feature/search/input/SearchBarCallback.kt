/*
 * Listener the search bar calls for clicks on its navigation icon and for changes to its text.
 */
package nl.ns.feature.search.input

/**
 * Events of the [SearchBar].
 */
interface SearchBarCallback {
    fun onNavIconClick()

    fun onQueryChanged(query: String)
}
