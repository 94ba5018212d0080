/*
 * Queues each block on the main Looper, so it runs later even when called from the main thread.
 */
package nl.ns.oauthpkce.internal

import android.os.Handler
import android.os.Looper

internal object MainThreadRunnerImpl : MainThreadRunner {

    override fun runOnMainThread(blockToRunOnMainThread: () -> Unit) {
        Handler(Looper.getMainLooper()).post { invokeBlock(blockToRunOnMainThread) }
    }

    private fun invokeBlock(block: () -> Unit) {
        block.invoke()
    }
}
