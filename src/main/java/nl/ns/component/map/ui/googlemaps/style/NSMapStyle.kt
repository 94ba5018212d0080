/*
 * Picks the light or dark raw map-style resource from the night mode. The GoogleMap extension
 * reads night mode from the Context configuration once and applies the style right away. The
 * composable instead returns the chosen resource id as remembered state, refreshed from the system
 * dark theme.
 */
package nl.ns.component.map.ui.googlemaps.style

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import nl.ns.component.map.R

fun GoogleMap.applyNSStyle(context: Context) {
    // The mask keeps only the night bits, so both UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
    // fall through to the light style.
    val styleOptions = if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
        MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_dark)
    } else {
        MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style_light)
    }

    // The style is set only when this runs, so a later night-mode switch needs another call.
    this.setMapStyle(styleOptions!!)
}

@Composable
fun getNSMapStyle(lightStyle: Int = R.raw.map_style_light, darkStyle: Int = R.raw.map_style_dark): MutableIntState {
    // The state has no remember keys, so it is never recreated.
    val mapStyle = remember { mutableIntStateOf(lightStyle) }
    // The value is rewritten from the current arguments on every recomposition, so the state
    // follows both theme changes and new parameter values.
    if (isSystemInDarkTheme()) {
        mapStyle.intValue = darkStyle
    } else {
        mapStyle.intValue = lightStyle
    }

    return mapStyle
}
