/*
 * Holds the five colours of an inline message, fixed at construction, and hands each one back
 * unchanged through the NesMessageInlineColors getters.
 */
package nl.ns.nessie.components.message.inline

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Every field is a private val set once in the constructor, so each getter returns the same value
 * for the life of the instance.
 */
@Stable
internal class NesMessageInlineColorsImpl(
        private val borderColor: Color,
        private val contrastColor: Color,
        private val accentColor: Color,
        private val backgroundColor: Color,
        private val textColor: Color
) : NesMessageInlineColors {

    override fun accentColor(): Color = accentColor

    override fun backgroundColor(): Color = backgroundColor

    override fun borderColor(): Color = borderColor

    override fun contrastColor(): Color = contrastColor

    override fun textColor(): Color = textColor
}
