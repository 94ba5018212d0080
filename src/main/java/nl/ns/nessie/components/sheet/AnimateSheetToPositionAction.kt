/*
 * Animates the sheet state to a snap position and passes along the state's lastVelocity.
 */
package nl.ns.nessie.components.sheet

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun AnimateSheetToPositionAction(currentState: NesBottomSheetState, position: NesSnapPosition) {
    currentState.animateTo(position, currentState.lastVelocity)
}
