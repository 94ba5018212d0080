/*
 * Serializable pairing of display text with a Link, decoded and encoded through
 * kotlinx.serialization.
 */
package nl.ns.lib.buytickets.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalInfo(
    val text: String,
    val link: Link,
)
