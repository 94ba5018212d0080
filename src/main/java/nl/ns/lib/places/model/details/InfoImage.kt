package nl.ns.lib.places.model.details

import nl.ns.lib.places.model.link.Link

/**
 * Represents an information image for a location
 */
data class InfoImage(
    val link: Link?,
    val title: String?,
    val subtitle: String?,
    val body: String?,
    val buttonText: String?,
    val buttonLink: String?,
    val qualifier: String?,
)
