/*
 * Renders Counter stretched to full width with a fixed time string; CounterSingletons.counter
 * invokes the shared instance held in the companion object.
 */
package nl.ns.feature.sharedmodality.use.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth

internal class CounterLambda {
    @Composable
    fun invoke(): Unit {
        Counter(modifier = Modifier.fillMaxWidth(), time = "09:46:09")
    }

    companion object {
        val instance: CounterLambda = CounterLambda()
    }
}
