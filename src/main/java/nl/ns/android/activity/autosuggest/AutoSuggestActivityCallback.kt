/*
 * Declares a single accessor for a correlation id that implementers may return as null.
 */
package nl.ns.android.activity.autosuggest

interface AutoSuggestActivityCallback {
    fun getCorrelationId(): String?
}
