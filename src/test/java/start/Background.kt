/*
 * Decides when the app's threads have finished their work by polling every thread's stack trace.
 * running() classifies each thread by its state and frames, and await() repeats it every POLL_MS
 * until QUIET_POLLS polls in a row find nothing or the deadline passes. A thread parked on a
 * scheduled executor counts as busy when that executor's next one-off task falls due before the
 * deadline, which timer() finds by reading private fields through sun.misc.Unsafe. StartRunner
 * calls await after each pass over the main looper and uses its answer to decide whether to pass
 * over the looper again.
 */
package start

import java.util.concurrent.RunnableScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The app's background work as the phone's scheduler sees it: the threads of the app's process that run (coroutines on
 * Dispatchers.IO and Default, the executors of the app and its libraries, OkHttp's calls waiting for their answer,
 * Room's queries, WorkManager's workers). A thread that is parked or sleeping until its next task is idle, unless that
 * task is a timer of a scheduled executor (an Rx timer, a delayed retry) that falls due within the wait: then it is
 * waited for, as the phone lets time pass until it runs; a periodic task is not. The JVM's own threads and the backend
 * stand-in's selector, which wait in native code for what never comes from the app, are idle too. The test runner's own
 * threads (surefire's `surefire-forkedjvm-...`) are never the app's work.
 */
object Background {
    /**
     * Read by StartRunner.settle to set the deadline that it passes to await for a whole settle.
     */
    const val WAIT_MS = 30_000L
    private const val POLL_MS = 10L
    /**
     * Three empty polls in a row, ten ms apart, end a wait, so about 30 ms without work counts as
     * quiet.
     */
    private const val QUIET_POLLS = 3

    /** Frames in which a thread counts as running but waits for the outside: the selectors of servers, the JVM's references. */
    private val waiting = setOf(
        "sun.nio.ch.EPoll.wait", "sun.nio.ch.KQueue.poll", "sun.nio.ch.Net.accept",
        "java.lang.ref.Reference.waitForReferencePendingList",
    )

    /** Streams that stay open while a screen shows (the train radar's web socket): their readers wait for the server. */
    private val streams = listOf("okhttp3.internal.ws.", "okhttp3.internal.sse.")

    /** The test runner's threads in its forked JVM: surefire's reader of Maven's commands (in native code), flusher, pingers. */
    private const val RUNNER = "surefire-forkedjvm-"

    /** The threads other than the caller's that run app work now, or whose timer falls due before [until]. */
    fun running(until: Long = System.currentTimeMillis()): List<Thread> = Thread.getAllStackTraces().filter { (thread, stack) ->
        thread !== Thread.currentThread() && stack.isNotEmpty() && !thread.name.startsWith(RUNNER) &&
            ((thread.state == Thread.State.RUNNABLE || thread.state == Thread.State.BLOCKED) &&
                stack.first().let { "${it.className}.${it.methodName}" } !in waiting &&
                stack.none { frame -> streams.any(frame.className::startsWith) } ||
                timer(thread)?.let { it <= until - System.currentTimeMillis() } == true)
    }.keys.toList()

    /**
     * In how many ms the next one-off task of the scheduled executor that [thread] works for falls due, if it has one.
     * The executor is the one its worker belongs to: read through the thread's fields, which the JDK does not open.
     */
    private fun timer(thread: Thread): Long? {
        // Only a thread waiting with a timeout can be a pool worker sleeping until its next
        // delayed task; any other state has no timer.
        if (thread.state != Thread.State.TIMED_WAITING) return null
        // Reads Thread's target field, the Runnable the thread was built with, which for a pool
        // thread is its Worker; when the field offset could not be found there is no timer.
        val worker = unsafe.getObject(thread, target ?: return null) ?: return null
        if (worker.javaClass.name != "java.util.concurrent.ThreadPoolExecutor\$Worker") return null
        // The worker's this$0 is the executor that owns it; workers of pools that are not
        // scheduled give no timer.
        val executor = unsafe.getObject(worker, owner) as? ScheduledThreadPoolExecutor ?: return null
        // Example: with until 30 000 ms ahead, a one-off task due in 4 000 ms makes running()
        // count its worker as busy, while with the default until of now only an overdue task,
        // whose delay is 0 or below, does; periodic tasks never count.
        return executor.queue.toTypedArray().filterIsInstance<RunnableScheduledFuture<*>>().filter { !it.isPeriodic }
            .minOfOrNull { it.getDelay(TimeUnit.MILLISECONDS) }
    }

    /**
     * theUnsafe is a private static field, read reflectively once when the object is first used.
     */
    private val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
    /**
     * runCatching leaves target null when Thread has no such field, and then timer() returns null
     * for every thread.
     */
    private val target = runCatching { unsafe.objectFieldOffset(Thread::class.java.getDeclaredField("target")) }.getOrNull()
    private val owner = unsafe.objectFieldOffset(Class.forName("java.util.concurrent.ThreadPoolExecutor\$Worker").getDeclaredField("this\$0"))

    /**
     * Waits until no thread has run app work for a few polls, or until the wall clock reaches [until]. Whether any ran
     * and then ended: what it handed the main thread is then waiting there.
     */
    fun await(until: Long): Boolean {
        var ran = false
        var quiet = 0
        // quiet counts consecutive empty polls and is reset by any busy one.
        while (quiet < QUIET_POLLS) {
            val busy = running(until)
            if (busy.isEmpty()) quiet++ else {
                quiet = 0
                ran = true
                // The deadline is checked only while threads are busy; quiet polls end the loop on
                // their own.
                if (System.currentTimeMillis() >= until) {
                    println("  background work still running after ${WAIT_MS / 1000} s: ${busy.joinToString { it.name }}")
                    // False on timeout even when work ran, which ends StartRunner's settle loop
                    // instead of passing over the looper again.
                    return false
                }
            }
            Thread.sleep(POLL_MS)
        }
        // True when any poll found work, so the caller passes over the main looper again for what
        // that work posted.
        return ran
    }
}
