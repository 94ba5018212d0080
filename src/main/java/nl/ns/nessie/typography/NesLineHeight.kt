/*
 * Provides a closed set of line-height presets, each holding an em multiple and an extra dp
 * offset, built the same way as the letter-spacing presets. Because the constructor is private,
 * the companion values are the only instances. A composable caller invokes a preset with a text
 * size, and calc combines that size with the stored em and offset into a TextUnit.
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
class NesLineHeight private constructor(
    private val value: TextUnit,
    private val extra: Dp = 0.dp,
) {
    @Composable
    operator fun invoke(textSize: TextUnit): TextUnit = calc(textSize, value, extra)

    companion object {
        @Stable
        val none: NesLineHeight = NesLineHeight(1.em)
        @Stable
        val compressed: NesLineHeight = NesLineHeight(1.125.em)
        @Stable
        val tight: NesLineHeight = NesLineHeight(1.25.em)
        // This is the only line-height preset with a nonzero extra, passing 6 dp to calc next to
        // 1.07 em.
        @Stable
        val tightCalc: NesLineHeight = NesLineHeight(1.07.em, extra = 6f.dp)
        @Stable
        val normal: NesLineHeight = NesLineHeight(1.5.em)
        @Stable
        val relaxed: NesLineHeight = NesLineHeight(1.625.em)
        @Stable
        val loose: NesLineHeight = NesLineHeight(2.em)
        // This passes TextUnit.Unspecified to calc as the value instead of an em multiple.
        @Stable
        val unspecified: NesLineHeight = NesLineHeight(TextUnit.Unspecified)
    }
}
