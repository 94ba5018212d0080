/*
 * Three possible outcomes of an error: retry, dismiss or UNKNOWN.
 */
package nl.ns.lib.sharedmodality.domain.find

enum class ErrorConsequence {
    RETRY,
    DISMISS,
    UNKNOWN,
}
