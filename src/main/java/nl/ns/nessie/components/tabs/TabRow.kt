/*
 * Defines one shared float animation spec: a 250 ms tween that starts fast and ends slowly.
 */
package nl.ns.nessie.components.tabs

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

val scrollableTabRowScrollSpec: AnimationSpec<Float> = tween(
    durationMillis = 250,
    easing = FastOutSlowInEasing,
)
