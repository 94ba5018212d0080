package nl.ns.nessie.components.sheet

// Sheet actions that are run from a coroutine scope to expand / collapse / snap / animate the sheet.
@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ExpandSheetAction(currentState: NesBottomSheetState) {
    // Suspends until the expand call on the sheet state returns.
    currentState.expand()
}
