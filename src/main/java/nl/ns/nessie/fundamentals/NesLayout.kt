/*
 * Holds a fixed spacing scale where spacingN equals N × 4 dp, e.g. spacing12 is 48.dp. It also
 * holds three elevation values in 4 dp steps, shared as constants through a singleton object.
 */
package nl.ns.nessie.fundamentals

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object NesLayout {
    val spacing1: Dp = 4.dp
    val spacing2: Dp = 8.dp
    val spacing3: Dp = 12.dp
    val spacing4: Dp = 16.dp
    val spacing5: Dp = 20.dp
    val spacing6: Dp = 24.dp
    val spacing8: Dp = 32.dp
    val spacing10: Dp = 40.dp
    val spacing12: Dp = 48.dp
    val spacing14: Dp = 56.dp
    val spacing16: Dp = 64.dp
    val spacing20: Dp = 80.dp
    val spacing24: Dp = 96.dp
    val spacing32: Dp = 128.dp

    val elevationSm: Dp = 4.dp
    val elevationMd: Dp = 8.dp
    val elevationLg: Dp = 12.dp
}
