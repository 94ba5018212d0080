/*
 * Pairs a header with content text; BookingDetails holds one optionally, null by default.
 */
package nl.ns.lib.sharedmodality.domain.use.model

data class BottomSheetExtraInfo(
    val header: String,
    val content: String
)
