/*
 * Pair of required header and content strings for extra bottom-sheet information.
 */
package nl.ns.lib.sharedmodality.domain.find

data class BottomSheetExtraInfo(
    val header: String,
    val content: String,
)
