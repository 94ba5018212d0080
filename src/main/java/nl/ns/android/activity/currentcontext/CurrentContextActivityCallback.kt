/*
 * Interface with one close operation, visible only inside its module.
 */
package nl.ns.android.activity.currentcontext

internal interface CurrentContextActivityCallback {
    fun close()
}
