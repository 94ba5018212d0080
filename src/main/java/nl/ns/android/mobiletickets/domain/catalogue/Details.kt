/*
 * Mutable detail content: an intro, a summary and further sections.
 */
package nl.ns.android.mobiletickets.domain.catalogue

import java.io.Serializable

data class Details(
    var intro: String,
    var summary: Section,
    var sections: List<Section>
) : Serializable
