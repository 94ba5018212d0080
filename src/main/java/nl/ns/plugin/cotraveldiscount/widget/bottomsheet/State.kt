/*
 * Immutable description of the bottom sheet: header, inline message with an optional link button,
 * optional permission checkbox content and up to two button actions, replaced by a copy on each
 * change.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import nl.ns.framework.localization.ResString

internal data class State(
    val sheetHeader: ResString,
    val inlineMessage: InlineMessage,
    val studentContent: StudentContent? = null,
    val mainButton: ButtonAction,
    val isMainButtonLoading: Boolean = false,
    val secondaryButton: ButtonAction? = null,
) {
    internal data class InlineMessage(
        val isWarning: Boolean = true,
        val title: String,
        val message: String,
        val button: Button? = null,
    ) {
        internal data class Button(
            val text: String,
            val url: String? = null,
        )
    }

    /**
     * Null in State when no permission check is asked for; both flags start false.
     */
    internal data class StudentContent(
        val hasPermission: Boolean = false,
        val showPermissionWarning: Boolean = false,
    )
}
