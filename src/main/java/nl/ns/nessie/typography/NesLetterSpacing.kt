/*
 * Provides a closed set of letter-spacing presets for text, each holding an em value and an extra
 * dp offset. The private constructor leaves the companion presets as the only instances. A
 * composable caller picks a preset and invokes it with a text size, and calc turns that size, the
 * em value and the offset into the resulting TextUnit.
 */
package nl.ns.nessie.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

@Immutable
class NesLetterSpacing private constructor(
    private val value: TextUnit,
    private val extra: Dp = 0.dp,
) {
    @Composable
    operator fun invoke(textSize: TextUnit): TextUnit = calc(textSize, value, extra)

    companion object {
        @Stable
        val tight: NesLetterSpacing = NesLetterSpacing((-0.016).em)
        // This is the only letter-spacing preset that passes a nonzero extra (0.33 dp) to calc,
        // alongside -0.022 em.
        @Stable
        val tightCalc: NesLetterSpacing = NesLetterSpacing((-0.022).em, extra = 0.33f.dp)
        @Stable
        val normal: NesLetterSpacing = NesLetterSpacing(0.em)
        @Stable
        val wide: NesLetterSpacing = NesLetterSpacing(0.02.em)
        @Stable
        val wider: NesLetterSpacing = NesLetterSpacing(0.04.em)
        @Stable
        val widest: NesLetterSpacing = NesLetterSpacing(0.08.em)
        // This hands TextUnit.Unspecified to calc as the value.
        @Stable
        val unspecified: NesLetterSpacing = NesLetterSpacing(TextUnit.Unspecified)
    }
}
