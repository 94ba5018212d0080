/*
 * Abstract base for login and logout that keeps a registry of status listeners, which subclasses
 * read through the read-only listeners view.
 */
package nl.ns.lib.authentication.domain

import nl.ns.lib.domain_common.Result

abstract class Authentication {

    private val mutableListeners: MutableList<AuthenticationStatusListener> = mutableListOf()
    protected val listeners: List<AuthenticationStatusListener>
        get() = mutableListeners

    fun addListener(listener: AuthenticationStatusListener) {
        // Duplicates are skipped, so a listener added twice is stored and notified once.
        if (!mutableListeners.contains(listener)) {
            mutableListeners.add(listener)
        }
    }

    fun removeListener(listener: AuthenticationStatusListener) {
        mutableListeners.remove(listener)
    }

    abstract suspend fun login(username: String, password: String): Result<Unit>

    abstract suspend fun logout(voluntarily: Boolean = true)
}
