/*
 * Holds product details in serializable form: an intro, one summary section and a list of further
 * sections, each with a title, optional text and bullets.
 */
package nl.ns.feature.products.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Details(
    val intro: String,
    val summary: Section,
    val sections: List<Section>,
) {
    @Serializable
    data class Section(
        val title: String,
        val text: String?,
        val bullets: List<String>,
    )
}
