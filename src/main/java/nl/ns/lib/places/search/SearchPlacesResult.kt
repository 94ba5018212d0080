/*
 * Search state tied to the query that produced it. It is loading, empty (optionally with an error)
 * or content whose suggestions may be partial and may carry an error.
 */
package nl.ns.lib.places.search

import nl.ns.lib.places.model.autocomplete.AutoCompleteLocation

sealed class SearchPlacesResult(
    open val query: String,
) {

    data class Loading(
        override val query: String,
    ) : SearchPlacesResult(query)

    data class Empty(
        override val query: String,
        val error: Throwable? = null,
    ) : SearchPlacesResult(query)

    data class Content(
        override val query: String,
        val suggestions: List<AutoCompleteLocation>,
        val isPartialResult: Boolean,
        val error: Throwable? = null,
    ) : SearchPlacesResult(query)

    /**
     * Applies transform only to the suggestions of Content, keeping its query, partial flag and
     * error. Loading and Empty are returned unchanged.
     */
    fun transformSuggestions(
        transform: (List<AutoCompleteLocation>) -> List<AutoCompleteLocation>,
    ): SearchPlacesResult {
        return when (this) {
            is Content -> copy(
                suggestions = transform(suggestions),
            )
            is Loading -> this
            is Empty -> this
        }
    }
}
