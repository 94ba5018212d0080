/*
 * Carries one UrlType as a Serializable value.
 */
package nl.ns.lib.sharedmodality.domain.common

import java.io.Serializable
import nl.ns.lib.places.model.link.UrlType

data class LinkData(
    val type: UrlType
): Serializable
