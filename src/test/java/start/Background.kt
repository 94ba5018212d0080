package start

/**
 * The app's background work as the phone's scheduler sees it: the threads of the app's process that run (coroutines on
 * Dispatchers.IO and Default, the executors of the app and its libraries, OkHttp's calls waiting for their answer,
 * Room's queries, WorkManager's workers). A thread that is parked or sleeping until its next task is idle; so are the
 * JVM's own threads and the backend stand-in's selector, which wait in native code for what never comes from the app.
 * The test runner's own threads are never the app's work.
 */
object Background {
    const val WAIT_MS = 30_000L
    private const val POLL_MS = 10L
    private const val QUIET_POLLS = 3

    /** Frames in which a thread counts as running but waits for the outside: the selectors of servers, the JVM's references. */
    private val waiting = setOf(
        "sun.nio.ch.EPoll.wait", "sun.nio.ch.KQueue.poll", "sun.nio.ch.Net.accept",
        "java.lang.ref.Reference.waitForReferencePendingList",
    )

    /** Streams that stay open while a screen shows (the train radar's web socket): their readers wait for the server. */
    private val streams = listOf("okhttp3.internal.ws.", "okhttp3.internal.sse.")

    /** The test runner's threads in its forked JVM: surefire's reader of Maven's commands (in native code), flusher, pingers. */
    private val runner = listOf("org.apache.maven.surefire.")

    /** The threads other than the caller's that run app work now. */
    fun running(): List<Thread> = Thread.getAllStackTraces().filter { (thread, stack) ->
        thread !== Thread.currentThread() && stack.isNotEmpty() &&
            (thread.state == Thread.State.RUNNABLE || thread.state == Thread.State.BLOCKED) &&
            stack.first().let { "${it.className}.${it.methodName}" } !in waiting &&
            stack.none { frame -> (streams + runner).any(frame.className::startsWith) }
    }.keys.toList()

    /**
     * Waits until no thread has run app work for a few polls, or until the wall clock reaches [until]. Whether any ran
     * and then ended: what it handed the main thread is then waiting there.
     */
    fun await(until: Long): Boolean {
        var ran = false
        var quiet = 0
        while (quiet < QUIET_POLLS) {
            val busy = running()
            if (busy.isEmpty()) quiet++ else {
                quiet = 0
                ran = true
                if (System.currentTimeMillis() >= until) {
                    println("  background work still running after ${WAIT_MS / 1000} s: ${busy.joinToString { it.name }}")
                    return false
                }
            }
            Thread.sleep(POLL_MS)
        }
        return ran
    }
}
