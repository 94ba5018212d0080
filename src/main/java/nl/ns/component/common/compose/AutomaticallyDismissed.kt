/*
 * Shows content until timeoutMillis passes after composition, then calls onDismiss and hides the
 * content. A remembered flag holds the hidden state, and a LaunchedEffect keyed on key and the
 * task runs the countdown.
 */
package nl.ns.component.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

const val DEFAULT_DELAY_IN_MILLIS = 10_000L

@Composable
fun AutomaticallyDismissed(
    key: Any?,
    timeoutMillis: Long = DEFAULT_DELAY_IN_MILLIS,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // This flag has no key, so a new key restarts the countdown but leaves already hidden content
    // hidden.
    var isDismissed by remember { mutableStateOf(false) }
    if (!isDismissed) {
        content()
    }
    // LaunchedEffect restarts whenever this lambda instance changes, so an onDismiss that is new
    // on each recomposition restarts the timer.
    val task: suspend CoroutineScope.() -> Unit = remember(timeoutMillis, onDismiss) {
        {
            delay(timeoutMillis)
            onDismiss()
            isDismissed = true
        }
    }
    LaunchedEffect(key, task)
}
