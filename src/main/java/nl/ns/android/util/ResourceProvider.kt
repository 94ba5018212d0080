/*
 * String lookup by resource id, with an overload that fills in format arguments.
 */
package nl.ns.android.util

@Deprecated("Use ResStringResolver in nl.ns.framework.localization.content.")
interface ResourceProvider {
    fun getString(resId: Int): String
    fun getString(resId: Int, vararg formatArgs: Any?): String
}
