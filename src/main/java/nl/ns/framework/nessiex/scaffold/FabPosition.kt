package nl.ns.framework.nessiex.scaffold

@JvmInline
value class FabPosition internal constructor(private val packedValue: Int) {
    /**
     * Any packed value other than 0 or 1 prints as End.
     */
    override fun toString() =
        when (this) {
            Start -> "FabPosition.Start"
            Center -> "FabPosition.Center"
            else -> "FabPosition.End"
        }

    companion object {
        /** Position FAB at the start of the BottomAppBar. */
        val Start = FabPosition(0)

        /** Position FAB at the center of the BottomAppBar. */
        val Center = FabPosition(1)

        /** Position FAB at the end of the BottomAppBar. */
        val End = FabPosition(2)
    }
}
