/*
 * A serializable help section with a required title and description and a nested
 * ReadAboutResponse.
 */
package nl.ns.plugin.cotraveldiscount.data.api.response

import kotlinx.serialization.Serializable

@Serializable
internal data class NeedHelpSectionResponse(
    val title: String,
    val description: String,
    val readAbout: ReadAboutResponse,
)
