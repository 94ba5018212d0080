/*
 * A single query parameter, held as a name and value string pair.
 */
package nl.ns.lib.sharedmodality.domain.find

data class QueryParameter(val parameterName: String, val parameterValue: String)
