/*
 * Wraps an Int in an inline value class; with the constructor internal, code outside the module
 * gets only the three companion positions.
 */
package nl.ns.nessie.components.scaffold

/**
 * Represents the possible positions for a FloatingActionButton within a [NesScaffold].
 */
@JvmInline
value class FabPosition internal constructor(@Suppress("unused") private val value: Int) {
    companion object {
        val Start = FabPosition(0)
        val Center = FabPosition(1)
        val End = FabPosition(2)
    }

    /**
     * Equality compares the wrapped Int, so any value besides 0 and 1 prints as End.
     */
    override fun toString(): String {
        return when (this) {
            Start -> "FabPosition.Start"
            Center -> "FabPosition.Center"
            else -> "FabPosition.End"
        }
    }
}
