/*
 * Moves the sheet state to a snap position through its snapTo call.
 */
package nl.ns.nessie.components.sheet

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun SnapSheetToPositionAction(currentState: NesBottomSheetState, position: NesSnapPosition) {
    currentState.snapTo(position)
}
