/*
 * Value type for one query pair; isNotEmpty is false when either part is empty, while whitespace
 * counts as text.
 */
package nl.ns.android.util.text

/**
 * One name=value pair of a query string.
 */
data class Param(val name: String, val value: String) {
    fun isNotEmpty() = name.isNotEmpty() && value.isNotEmpty()
}
