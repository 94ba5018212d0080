/*
 * Collapses the given sheet state by suspending on its collapse call.
 */
package nl.ns.nessie.components.sheet

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun CollapseSheetAction(currentState: NesBottomSheetState) {
    currentState.collapse()
}
