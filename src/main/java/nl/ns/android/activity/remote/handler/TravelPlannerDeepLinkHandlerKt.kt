/*
 * Helpers for the rpx handler. One picks the station whose name equals a query ignoring case, and
 * the other decodes a pipe-separated ctx value into a map.
 */
@file:JvmName("TravelPlannerDeepLinkHandlerKt")

package nl.ns.android.activity.remote.handler

import androidx.annotation.VisibleForTesting
import java.net.URLDecoder
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation

@VisibleForTesting
internal fun List<AutoCompleteLocation>.firstMatchingStation(stationName: String) = mapNotNull {
    (it as? StationAutoCompleteAdapter)?.adaptee
}.firstOrNull {
    it.name.equals(stationName, ignoreCase = true)
}

@VisibleForTesting
internal fun String.toCtxReconParams(): Map<String, String> {
    // For example "a=1|b=x%20y|c" yields a=1 and b="x y". The c entry is dropped because without
    // "=" both its key and value are blank.
    return split('|').associate {
        it.substringBefore("=", "") to URLDecoder.decode(
            it.substringAfter(
                "=", ""
            ), "UTF-8"
        )
    }.filterNot { it.key.isBlank() || it.value.isBlank() }
}
