/*
 * Holds an immutable snapshot of everything the sheet renders, which the view model replaces by
 * copying. A null studentContent hides the student check, and a null secondaryButton shows only
 * the main button.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

import nl.ns.framework.localization.ResString

internal data class State(
    val sheetHeader: ResString,
    val inlineMessage: InlineMessage,
    val studentContent: StudentContent? = null,
    val mainButton: ButtonAction,
    val isMainButtonLoading: Boolean = false,
    val secondaryButton: ButtonAction? = null
) {
    /**
     * Both flags start false, so permission must be ticked explicitly.
     */
    data class StudentContent(
        val hasPermission: Boolean = false,
        val showPermissionWarning: Boolean = false
    )

    data class InlineMessage(
        val isWarning: Boolean = true,
        val title: String,
        val message: String,
        val button: Button? = null
    ) {
        data class Button(
            val text: String,
            val url: String? = null
        )
    }
}
