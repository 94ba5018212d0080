package nl.ns.feature.search.config

import nl.ns.lib.autosuggest.AutoSuggestFilter

/**
 * Configures the search behavior.
 *
 * @property filter Filter for place types which are to be included in the results.
 * @property isCurrentLocationEnabled When `true`, searching by current location is offered.
 * @property useOnlyAccessibleLocations When `true`, only accessible locations are to be used.
 */
data class SearchConfig(
  val filter: AutoSuggestFilter,
  val isCurrentLocationEnabled: Boolean,
  val useOnlyAccessibleLocations: Boolean,
)
