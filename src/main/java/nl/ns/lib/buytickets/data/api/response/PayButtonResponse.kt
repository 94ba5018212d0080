/*
 * Models a decoded pay button: its text, its action path and optional screen-reader text for
 * loading, which is null when absent.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable
data class PayButtonResponse(
    val text: String,
    val loadingContentScreenReaderText: String? = null,
    val actionPath: String
)
