/*
 * Names a modality, with an optional image URL that defaults to null.
 */
package nl.ns.feature.sharedmodality.use.model

data class ModalityDetails(
    val name: String,
    val imageUrl: String? = null,
)
