/*
 * Holds the callbacks an error bottom sheet calls on close, inline-message, permission-toggle and
 * action-button events; each defaults to doing nothing.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

data class ShareCoTravelDiscountErrorBottomSheetInteraction(
    val onCloseButtonClick: () -> Unit = {},
    val onInlineMessageButtonClick: (url : String?) -> Unit = {},
    val onStudentProductCheckPermissionChange: (Boolean) -> Unit = {},
    val onActionButtonClick: (action: ButtonAction) -> Unit = {},
)
