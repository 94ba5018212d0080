/*
 * Immutable value holding one action's message, button label and target URL.
 */
package nl.ns.lib.nsgo.domain.model

data class Action(
    val message: String,
    val buttonText: String,
    val url: String
)
