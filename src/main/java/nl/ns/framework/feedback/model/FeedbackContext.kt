/*
 * Pairs a context name with free-form parameters, which default to an empty map.
 */
package nl.ns.framework.feedback.model

data class FeedbackContext(
    val context: String,
    val parameters: Map<String, Any> = emptyMap(),
)
