/*
 * Passed to initialize, createProfile and updateProfile; it may be called on a background thread.
 */
package com.elrifen

/**
 * Outcome of an asynchronous client call: exactly one of the two is called.
 */
interface Callback {
    fun onSuccess()

    fun onError(error: Error)
}
