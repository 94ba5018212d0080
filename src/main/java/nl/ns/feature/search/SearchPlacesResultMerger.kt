package nl.ns.feature.search

import nl.ns.lib.places.search.SearchPlacesResult

/**
 * Merges the previous and the latest search places result.
 *
 * While the latest result is 'Loading' and the previous result is 'Content',
 * returns the previous result with its 'isLoading' flag set to 'true';
 * otherwise returns the latest result.
 */
private fun mergeSearchPlacesResults(
    previousResult: SearchPlacesResult?,
    latestResult: SearchPlacesResult
) = if (
    latestResult is SearchPlacesResult.Loading &&
    previousResult is SearchPlacesResult.Content
) {
    // Keeps the earlier content on screen during a new search instead of replacing it with a bare
    // Loading state.
    previousResult.copy(isLoading = true)
} else {
    // Any other pairing, including a null previous result, passes the latest result through
    // unchanged.
    latestResult
}
