/*
 * Wraps the inline message that is decoded from the payload's information field.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class PersonalDisruptionsContentResponse(
    val information: InlineMessageResponse
)
