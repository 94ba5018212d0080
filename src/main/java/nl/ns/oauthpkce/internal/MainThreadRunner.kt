/*
 * Runs a block on the main thread; the exchanger takes it as an injected dependency.
 */
package nl.ns.oauthpkce.internal

internal interface MainThreadRunner {

    fun runOnMainThread(blockToRunOnMainThread: () -> Unit)
}
