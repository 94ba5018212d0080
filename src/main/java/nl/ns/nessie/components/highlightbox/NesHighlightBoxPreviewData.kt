/*
 * One preview case: text, its substrings in segments, type, optional drawable icon and link.
 */
package nl.ns.nessie.components.highlightbox

import androidx.annotation.DrawableRes

internal data class NesHighlightBoxPreviewData(
    val text: String,
    val segments: List<String>,
    val type: NesHighlightBoxType,
    @DrawableRes val icon: Int? = null,
    val link: String? = null,
)
