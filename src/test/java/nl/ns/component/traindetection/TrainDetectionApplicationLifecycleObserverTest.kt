/*
 * Checks when the app lifecycle observer starts and stops train detection. A recording handler
 * writes each start and stop call into calls, so the tests can compare the exact order. Stubs
 * decide whether detection may start, what the wifi setting flow emits and which push id is
 * returned. Each case drives a LifecycleRegistry through ON_START and ON_STOP. The main dispatcher
 * is an unconfined test dispatcher, so the observer's coroutines run inside those lifecycle calls.
 */
package nl.ns.component.traindetection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.traindetection.domain.TrainDetectionHandler
import nl.ns.lib.traindetection.domain.usecase.CanTrainDetectionStart
import nl.ns.lib.traindetection.domain.usecase.IsTrainDetectionWifiEnabled
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class TrainDetectionApplicationLifecycleObserverTest {

    /**
     * Used by both cases of the first test, which clears it between them.
     */
    private val calls = mutableListOf<String>()

    private val handler = object : TrainDetectionHandler {
        // The results flow is not used by these tests and throws if read.
        override fun trainDetectionResults() = error("not used")
        override fun start(pushId: String?, wifiDetection: Boolean) {
            calls += "start $pushId $wifiDetection"
        }
        override fun stop() {
            calls += "stop"
        }
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Runs one observer through a single foreground and background cycle, with the given answer to
     * whether detection may start.
     */
    private fun foregroundThenBackground(allowed: Boolean) {
        val observer = TrainDetectionApplicationLifecycleObserver(
            trainDetectionHandler = handler,
            canTrainDetectionStart = object : CanTrainDetectionStart {
                override suspend fun invoke() = allowed
            },
            isTrainDetectionWifiEnabled = object : IsTrainDetectionWifiEnabled {
                // Emits true then false. Only one start is expected and it carries true, so the
                // observer starts with the first value.
                override fun invoke() = flowOf(true, false)
            },
            getPushId = object : GetPushId {
                override suspend fun invoke() = "push-1"
            },
        )
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check, so the test thread can drive the registry.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.addObserver(observer)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    @Test
    fun `the app in front starts detection with the push id and current wifi setting only when allowed, and stops it in the background`() {
        foregroundThenBackground(allowed = true)
        // When allowed, detection starts with the push id and the wifi flag, then stops in the
        // background.
        assertEquals(listOf("start push-1 true", "stop"), calls)

        calls.clear()
        foregroundThenBackground(allowed = false)
        // When not allowed, nothing starts, but ON_STOP still calls stop.
        assertEquals(listOf("stop"), calls)
    }

    @Test
    fun `going to the background while the push id is still awaited does not start detection later`() {
        // Left incomplete until after ON_STOP, so the push id lookup is still suspended when the
        // app goes to the background.
        val pushId = CompletableDeferred<String?>()
        val observer = TrainDetectionApplicationLifecycleObserver(
            trainDetectionHandler = handler,
            canTrainDetectionStart = object : CanTrainDetectionStart {
                override suspend fun invoke() = true
            },
            isTrainDetectionWifiEnabled = object : IsTrainDetectionWifiEnabled {
                override fun invoke() = flowOf(true)
            },
            getPushId = object : GetPushId {
                override suspend fun invoke() = pushId.await()
            },
        )
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.addObserver(observer)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        owner.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Completing now resumes the pending lookup. The expected calls show that this brings no
        // start.
        pushId.complete("push-1")

        assertEquals(listOf("stop"), calls)
    }
}
