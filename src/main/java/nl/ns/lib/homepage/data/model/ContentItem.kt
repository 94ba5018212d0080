/*
 * Root type for homepage items; the JSON field contentType selects each subtype.
 */
package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("contentType")
sealed interface ContentItem
