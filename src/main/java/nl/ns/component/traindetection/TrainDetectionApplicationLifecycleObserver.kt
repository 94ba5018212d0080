/*
 * Starts train detection when the lifecycle owner starts and stops it when the owner stops.
 * onStart launches a coroutine in the owner's scope that checks eligibility, fetches the wifi flag
 * and push id at the same time, then starts the handler; onStop cancels that coroutine, then stops
 * the handler.
 */
package nl.ns.component.traindetection

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.traindetection.domain.TrainDetectionHandler
import nl.ns.lib.traindetection.domain.usecase.CanTrainDetectionStart
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionWifiEnabled
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class TrainDetectionApplicationLifecycleObserver(
    private val trainDetectionHandler: TrainDetectionHandler,
    private val canTrainDetectionStart: CanTrainDetectionStart,
    private val isTrainDetectionWifiEnabled: IsTrainDetectionWifiEnabled,
    private val getPushId: GetPushId,
) : DefaultLifecycleObserver {

    /**
     * Kept so onStop can cancel a start that is still in progress.
     */
    private var startJob: Job? = null

    private suspend fun startDetection() {
        try {
            coroutineScope {
                // Leaves only the scope, so the handler is not started.
                if (!canTrainDetectionStart()) return@coroutineScope
                // Both lookups run at the same time; if one fails, the other is cancelled and the
                // error is logged below.
                val wifi = async { isTrainDetectionWifiEnabled().first() }
                val pushId = async { getPushId() }
                trainDetectionHandler.start(pushId.await(), wifi.await())
            }
        } catch (e: CancellationException) {
            // Rethrown so a cancel from onStop is not logged as a failure.
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize train detection")
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        startJob = owner.lifecycleScope.launch {
            startDetection()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        startJob?.cancel()
        trainDetectionHandler.stop()
    }
}
