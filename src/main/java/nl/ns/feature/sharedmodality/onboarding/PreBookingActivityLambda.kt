/*
 * Holds one reusable composable that draws an empty white box filling all available space. It is
 * shared through a single object instance rather than rebuilt at each use.
 */
package nl.ns.feature.sharedmodality.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object PreBookingActivityLambda {
    val instance: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
        )
    }
}
