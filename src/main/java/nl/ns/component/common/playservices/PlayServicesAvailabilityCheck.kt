/*
 * Callable wrapper that passes the held context to
 * PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog and returns its result.
 */
package nl.ns.component.common.playservices

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class PlayServicesAvailabilityCheck(
    val context: Context
) {

    operator fun invoke(): Boolean {
        return PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(context)
    }
}
