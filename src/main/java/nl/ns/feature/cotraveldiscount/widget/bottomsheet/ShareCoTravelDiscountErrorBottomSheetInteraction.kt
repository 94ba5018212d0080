/*
 * Groups four event callbacks, each defaulting to a no-op lambda, so callers pass only the events
 * they handle.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

data class ShareCoTravelDiscountErrorBottomSheetInteraction(
    val onCloseButtonClick: () -> Unit = { },
    val onInlineMessageButtonClick: (String) -> Unit = { },
    val onStudentProductCheckPermissionChange: (Boolean) -> Unit = { },
    val onActionButtonClick: (ButtonAction) -> Unit = { }
)
