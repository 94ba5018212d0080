/*
 * Turns slot-indexed content into a parameterless composable that always calls it with the stored
 * slot.
 */
package nl.ns.nessie.components.sheet

import androidx.compose.runtime.Composable

private class SlotContentLambda(private val content: @Composable ((Int) -> Unit), private val slot: Int) {

    @Composable
    operator fun invoke() {
        content(slot)
    }
}
