@file:JvmName("AutoSuggestHelperKt")

package nl.ns.android.activity.autosuggest

import android.content.Intent
import nl.ns.lib.autosuggest.AutoSuggestFilter

/**
 * Adds filters to an intent, so that auto suggest can recognize it.
 */
fun Intent.addFilter(filter: AutoSuggestFilter): Intent {
    val filters = filter.placeTypes
    // An empty filter list leaves the intent as it is rather than storing an empty extra.
    if (filters.isEmpty()) {
        return this
    }

    // Codes are comma-joined, so codes A and B give "A,B".
    return putExtra(
        "intent:filterTypes", filters.joinToString(",") { it.code }
    )
}
