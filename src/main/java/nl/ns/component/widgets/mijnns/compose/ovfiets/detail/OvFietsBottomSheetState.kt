package nl.ns.component.widgets.mijnns.compose.ovfiets.detail

/**
 * The possible states for an [OvFietsBottomSheet].
 */
internal enum class OvFietsBottomSheetState {

    /**
     * Show the available actions to perform to the user.
     */
    ACTIONS,

    /**
     * Show the result of a performed action.
     */
    RESULT,
}
