/*
 * Defines two loader size variants, Default wrapping 1 and Compact wrapping 2, whose size maps to
 * 48.dp or 32.dp, with 48.dp as the fallback.
 */
package nl.ns.nessie.components.loader

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@JvmInline
value class NesLoaderSize private constructor(private val value: Int) {
    val size: Dp
        @Composable get() = when (this) {
            Default -> 48.dp
            Compact -> 32.dp
            else -> 48.dp
        }

    override fun toString(): String {
        return when (this) {
            Default -> "Default"
            Compact -> "Compact"
            else -> "Invalid"
        }
    }

    companion object {
        val Default: NesLoaderSize = NesLoaderSize(1)
        val Compact: NesLoaderSize = NesLoaderSize(2)

        /**
         * The JVM name keeps this lowercase alias's getter from clashing with the getter of
         * Compact.
         */
        @get:JvmName("getcompactAlias")
        val compact: NesLoaderSize get() = Compact
    }
}
