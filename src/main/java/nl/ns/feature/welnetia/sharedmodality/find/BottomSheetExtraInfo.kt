/*
 * Pairs a localized header with the localized content shown beneath it.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.framework.localization.ResString

data class BottomSheetExtraInfo(
    val header: ResString,
    val content: ResString
)
