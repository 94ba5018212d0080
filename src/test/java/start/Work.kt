/*
 * Drives enqueued WorkManager work to completion inside a Robolectric test, in up to ROUNDS passes
 * of run. Each pass reads the unfinished specs, advances the main looper to the earliest next run
 * time, and starts the due specs whose constraints hold through WorkManager's processor. It then
 * polls until they leave the processor and turns each spec's state before and after into one
 * report line. online is called first so that network constraints see a validated Wi-Fi network.
 * Every database read and every startWork goes through off, so they share the one
 * start-jobscheduler thread and run one at a time.
 */
package start

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The start's job scheduler: runs the app's WorkManager work as a phone's would. Work that is enqueued, due on the app's
 * clock and whose constraints hold (network, charging, battery, storage, as WorkManager's own trackers read them) is
 * run in the app's process; work that falls due within WAIT_MS is waited for, the clock moving on as a phone's would.
 * Work that waited for other work is enqueued once that ran, and runs in the next round.
 */
object Work {
    private const val WAIT_MS = 15_000L
    private const val RUN_MS = 30_000L
    /**
     * Each round starts at most one batch of due work, so work that another worker enqueues gets
     * its own round; ten rounds cap the whole run.
     */
    private const val ROUNDS = 10

    /** The database of WorkManager is not read on the main thread, as on a phone. */
    private val background = Executors.newSingleThreadExecutor { Thread(it, "start-jobscheduler").apply { isDaemon = true } }

    /**
     * Blocks the caller until the single background thread has run block; an exception from block
     * comes out of Future.get wrapped in ExecutionException.
     */
    private fun <T> off(block: () -> T): T = background.submit(block).get()

    /** Runs what is due; [settle] lets the main looper run meanwhile. One line per worker: its class and result. */
    fun run(context: Context, settle: () -> Unit): List<String> {
        // Returns an empty list before WorkManagerImpl.getInstance is ever called.
        if (!WorkManagerImpl.isInitialized()) return emptyList()
        val work = WorkManagerImpl.getInstance(context)
        val dao = work.workDatabase.workSpecDao()
        val constraints = WorkConstraintsTracker(work.trackers)
        val clock = work.configuration.clock
        online(context)
        val said = ArrayList<String>()
        val waiting = LinkedHashMap<String, String>()
        repeat(ROUNDS) {
            // mapNotNull drops ids whose spec is gone by the time it is read; only ENQUEUED specs
            // can be started.
            val enqueued = off { dao.getAllUnfinishedWork().mapNotNull(dao::getWorkSpec).filter { it.state == WorkInfo.State.ENQUEUED } }
                .filter { it.id !in waiting }
            val next = enqueued.minOfOrNull { it.calculateNextRunTime() } ?: return said + waiting.values
            val wait = next - clock.currentTimeMillis()
            // For example, next = now + 10 000 gives wait 10 000, which is waited for; next = now
            // + 20 000 exceeds WAIT_MS and ends the run.
            if (wait > WAIT_MS) return said + waiting.values
            if (wait > 0) {
                // Moving the looper's clock makes now reach next; a wait of zero or less means the
                // work is already due, so nothing idles.
                shadowOf(Looper.getMainLooper()).idleFor(wait, TimeUnit.MILLISECONDS)
                settle()
            }
            val now = clock.currentTimeMillis()
            val due = enqueued.filter { it.calculateNextRunTime() <= now }
            val ready = due.filter { constraints.areAllConstraintsMet(it) }
            (due - ready.toSet()).forEach { waiting[it.id] = "${it.workerClassName}: waits, its constraints do not hold (${needs(it.constraints)})" }
            // A round with nothing ready still counts toward ROUNDS.
            if (ready.isEmpty()) return@repeat
            ready.forEach { spec -> off { work.processor.startWork(StartStopToken(WorkGenerationalId(spec.id, spec.generation))) } }
            val deadline = System.currentTimeMillis() + RUN_MS
            // Polls every 20 ms of wall time and calls settle each time, so main-thread callbacks
            // of the workers can run. It stops once no started spec is enqueued in the processor,
            // or after RUN_MS.
            while (ready.any { work.processor.isEnqueued(it.id) } && System.currentTimeMillis() < deadline) {
                settle()
                Thread.sleep(20)
            }
            ready.forEach { said.add(result(dao.let { d -> off { d.getWorkSpec(it.id) } }, it, clock.currentTimeMillis())) }
            // Work still in the processor after the deadline stops all further rounds.
            if (ready.any { work.processor.isEnqueued(it.id) }) return said + waiting.values
        }
        return said + waiting.values
    }

    /**
     * The phone is online: its network is validated internet, as WorkManager's network constraint asks (the host's
     * network is connected but not validated). Those who listen are told.
     */
    private fun online(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork ?: return
        // A network that is already validated, or no active network at all, is left as it is.
        if (connectivity.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true) return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
            .forEach { shadowOf(capabilities).addCapability(it) }
        System.setProperty("robolectric.notifyCapabilityChanges", "true")
        try {
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        } finally {
            // Cleared in finally, so the property never outlives this one call, even if
            // setNetworkCapabilities throws.
            System.clearProperty("robolectric.notifyCapabilityChanges")
        }
    }

    /**
     * For example, a CONNECTED network plus charging gives "network CONNECTED, charging"; no
     * constraints give an empty string.
     */
    private fun needs(constraints: Constraints): String = listOfNotNull(
        "network ${constraints.requiredNetworkType}".takeIf { constraints.requiredNetworkType != NetworkType.NOT_REQUIRED },
        "charging".takeIf { constraints.requiresCharging() }, "device idle".takeIf { constraints.requiresDeviceIdle() },
        "battery not low".takeIf { constraints.requiresBatteryNotLow() }, "storage not low".takeIf { constraints.requiresStorageNotLow() },
    ).joinToString()

    private fun result(after: WorkSpec?, before: WorkSpec, now: Long): String = "${before.workerClassName}: " + when {
        after == null -> "done, pruned"
        // The retry test must come before the plain ENQUEUED test, because a retried spec is also
        // ENQUEUED. Only a higher attempt count tells the two apart.
        after.state == WorkInfo.State.ENQUEUED && after.runAttemptCount > before.runAttemptCount -> "RETRY (attempt ${after.runAttemptCount})"
        // Integer division truncates: a next run 899 999 ms away reads "899 s".
        after.state == WorkInfo.State.ENQUEUED -> "SUCCEEDED, next run in ${(after.calculateNextRunTime() - now) / 1000} s"
        after.state == WorkInfo.State.RUNNING -> "still running after ${RUN_MS / 1000} s"
        else -> after.state.name + after.output.keyValueMap.takeIf { it.isNotEmpty() }?.let { " $it" }.orEmpty()
    }
}
