/*
 * Serializable promotion block made of a title, body text and one link.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class PromotionSection(
    val title: String,
    val text: String,
    val link: Link,
)
