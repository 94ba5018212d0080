/*
 * Collects a flow of one-off events only while the lifecycle is at least STARTED and forwards each
 * event to the newest callback.
 */
package nl.ns.component.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Hands each navigation event of [events] to [onEvent] while the hosting lifecycle is started, so
 * no navigation runs while the screen is in the background.
 */
@Composable
fun <T> ObserveNavigationEvents(
    events: Flow<T>,
    onEvent: (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the latest onEvent, so a recomposition with a new lambda does not restart the
    // collection.
    val currentOnEvent by rememberUpdatedState(onEvent)
    LaunchedEffect(events, lifecycleOwner) {
        // Collection is cancelled when the lifecycle drops below STARTED and begins afresh on
        // return; events sent meanwhile wait only if the flow buffers them.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            events.collect { currentOnEvent(it) }
        }
    }
}
