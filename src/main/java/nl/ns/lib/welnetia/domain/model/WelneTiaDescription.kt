/*
 * Holds a title plus an optional subtitle, third row and marker label; EMPTY_DESCRIPTION sets all
 * four to empty strings, not null.
 */
package nl.ns.lib.welnetia.domain.model

data class WelneTiaDescription(
    val title: String,
    val subTitle: String?,
    val thirdRow: String? = null,
    val markerLabel: String? = null,
) {
    companion object {
        val EMPTY_DESCRIPTION = WelneTiaDescription(
            title = "",
            subTitle = "",
            thirdRow = "",
            markerLabel = ""
        )
    }
}
