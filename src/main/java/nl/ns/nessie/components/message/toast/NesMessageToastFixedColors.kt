/*
 * Wraps one Color so every backgroundColor() call returns that same value.
 */
package nl.ns.nessie.components.message.toast

import androidx.compose.ui.graphics.Color

internal class NesMessageToastFixedColors(private val value: Color) : NesMessageToastColors {
    override fun backgroundColor(): Color = value
}
