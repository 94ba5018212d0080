/*
 * Maps a domain line pattern to Google Maps pattern items, converting dp lengths to pixels with
 * density.
 */
package nl.ns.component.map.ui.extensions

import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem
import nl.ns.lib.map.domain.LinePattern

/**
 * Null means solid; Dash of 4dp with 2dp gap at density 2.5 gives Dash(10), Gap(5).
 */
fun LinePattern.toGoogleMapPattern(
        density: Float,
): List<PatternItem>? = when (this) {
    is LinePattern.Solid -> null
    is LinePattern.Dash -> listOf(Dash(lineLengthDp * density), Gap(gapDp * density))
    is LinePattern.Dot -> listOf(Dot(), Gap(gapDp * density))
}
