/*
 * Wraps a filter's string identifier; equality compares the wrapped value.
 */
package nl.ns.lib.welnetia.domain.model

data class FilterId(
    val value: String,
)
