/*
 * Converts an sp size so it cancels the user's font scale, e.g. 16.sp at scale 2 becomes 8.sp.
 */
package nl.ns.nessie.accompanist.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

internal inline val TextUnit.nonScaledSp
    @Composable
    get() = (value / LocalDensity.current.fontScale).sp
