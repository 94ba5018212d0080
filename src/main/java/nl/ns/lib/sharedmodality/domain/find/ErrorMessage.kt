/*
 * Error model pairing title and text with an ErrorCause and ErrorConsequence, all non-null.
 */
package nl.ns.lib.sharedmodality.domain.find

data class ErrorMessage(
    val text: String,
    val title: String,
    val cause: ErrorCause,
    val consequence: ErrorConsequence,
)
