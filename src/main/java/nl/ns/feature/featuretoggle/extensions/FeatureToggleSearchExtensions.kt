/*
 * Matches a feature toggle against a search query, case-insensitively, on its key, title or
 * explanation; single- and multi-value toggles are unwrapped to their flag first.
 */
package nl.ns.feature.featuretoggle.extensions

import nl.ns.feature.featuretoggle.FeatureToggle

fun FeatureToggle.doesMatchSearchQuery(query: String): Boolean {
    val flag = when (this) {
        is FeatureToggle.SingleValue -> flag
        is FeatureToggle.MultiValue -> flag
    }

    return (flag.key.contains(query, ignoreCase = true)) or
        (flag.title.contains(query, ignoreCase = true)) or
        (flag.explanation.contains(query, ignoreCase = true))
}
