/*
 * Result keys for a picked location, search type and correlation id.
 */
package nl.ns.component.navigation.results

const val RESULT_LOCATION = "location"

const val RESULT_SEARCH_TYPE = "search-type"

const val RESULT_CORRELATION_ID = "correlation-id"
