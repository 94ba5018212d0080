/*
 * Renders NesFromTo with no arguments, so every parameter keeps its default.
 */
package nl.ns.nessie.components.form

import androidx.compose.runtime.Composable

private object FromToEmptyContent {
    val instance = @Composable {
        NesFromTo()
    }
}
