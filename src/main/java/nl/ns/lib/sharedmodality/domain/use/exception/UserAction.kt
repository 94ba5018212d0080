/*
 * Text-and-url pair that SharedModalityApiException can carry as an optional user action.
 */
package nl.ns.lib.sharedmodality.domain.use.exception

data class UserAction(
    val text: String,
    val url: String,
)
