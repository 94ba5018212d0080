/*
 * Hides the given modal bottom sheet state from a coroutine, since hide suspends.
 */
package nl.ns.component.planner.modality.chooser

import nl.ns.nessie.components.sheet.NesModalBottomSheetState

private suspend fun HideBottomSheetEffect(state: NesModalBottomSheetState) {
    state.hide()
}
