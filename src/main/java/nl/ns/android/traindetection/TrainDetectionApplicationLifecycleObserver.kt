/*
 * Ties train detection to the app's foreground state. On ON_START it launches a main-thread
 * coroutine that checks whether detection may start, reads the wifi setting and the push id, and
 * then starts the handler. On ON_STOP it cancels that coroutine and stops the handler. The
 * startJob field links the two callbacks, so a stop that arrives while the start work is suspended
 * can keep start from running afterwards.
 */
package nl.ns.android.traindetection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.traindetection.domain.TrainDetectionHandler
import nl.ns.lib.traindetection.domain.usecase.CanTrainDetectionStart
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionWifiEnabled
import org.koin.java.KoinJavaComponent

class TrainDetectionApplicationLifecycleObserver : LifecycleObserver {
    /**
     * Koin resolves each dependency only when its value is first read, so constructing the
     * observer resolves nothing.
     */
    private val trainDetectionHandler: Lazy<TrainDetectionHandler> = KoinJavaComponent.inject(TrainDetectionHandler::class.java)
    private val canTrainDetectionStart: Lazy<CanTrainDetectionStart> = KoinJavaComponent.inject(CanTrainDetectionStart::class.java)
    private val isTrainDetectionWifiEnabled: Lazy<IsTrainDetectionWifiEnabled> = KoinJavaComponent.inject(IsTrainDetectionWifiEnabled::class.java)
    private val pushIdUseCase: Lazy<GetPushId> = KoinJavaComponent.inject(GetPushId::class.java)

    private val getCanTrainDetectionStart get() = canTrainDetectionStart.value
    private val getPushIdUseCase get() = pushIdUseCase.value
    private val getTrainDetectionHandler get() = trainDetectionHandler.value
    private val getIsTrainDetectionWifiEnabled get() = isTrainDetectionWifiEnabled.value

    /**
     * Holds the latest start coroutine for ON_STOP to cancel; a new ON_START overwrites it without
     * cancelling the earlier one.
     */
    private var startJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Throws(InterruptedException::class)
    fun onMoveToBackground() {
        startJob?.cancel()
        getTrainDetectionHandler.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // GlobalScope is used because the work must outlive no particular screen; it is
        // cancelled on ON_STOP.
        startJob = GlobalScope.launch(Dispatchers.Main) {
            if (!getCanTrainDetectionStart()) {
                return@launch
            }
            // first() reads the current wifi setting once and then stops collecting the flow.
            val isEnabled = getIsTrainDetectionWifiEnabled().first()
            val pushId = getPushIdUseCase()
            getTrainDetectionHandler.start(pushId, isEnabled)
        }
    }
}
