/*
 * Declares a single lookup that returns a backend id as a String.
 */
package nl.ns.android.util.user

interface UserInfoProvider {
    fun getBackendIdOrEmpty(): String
}
