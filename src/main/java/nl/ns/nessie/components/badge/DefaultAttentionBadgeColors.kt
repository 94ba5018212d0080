/*
 * Holds one fixed background, content and border color for an attention badge and returns each
 * unchanged from its composable getter.
 */
package nl.ns.nessie.components.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class DefaultAttentionBadgeColors(
    private val background: Color,
    private val content: Color,
    private val border: Color,
) : NesAttentionBadgeColors {

    @Composable
    override fun backgroundColor(): Color = background

    @Composable
    override fun contentColor(): Color = content

    @Composable
    override fun borderColor(): Color = border
}
