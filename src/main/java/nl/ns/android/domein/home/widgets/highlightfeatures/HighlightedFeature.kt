/*
 * Describes one feature that can be highlighted, identified by its id; the url is optional.
 */
package nl.ns.android.domein.home.widgets.highlightfeatures

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class HighlightedFeature(
    val id: String,
    val image: String,
    val description: String,
    val url: String? = null,
)
