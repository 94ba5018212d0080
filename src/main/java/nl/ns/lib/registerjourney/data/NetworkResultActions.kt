/*
 * Chainable hooks on a nullable NetworkResult, for example result.success { }.onFailure { }, each
 * passing the same result on.
 */
package nl.ns.lib.registerjourney.data

import nl.ns.lib.data_common.NetworkResult

/**
 * Runs [action] with the data of a successful result and hands the result on unchanged.
 */
internal inline fun <T> NetworkResult<T>?.success(action: (T) -> Unit): NetworkResult<T>? {
    // A null receiver, or the other outcome, skips the action.
    if (this is NetworkResult.Success) action(data)
    return this
}

/**
 * Runs [action] with the cause of a failed result and hands the result on unchanged.
 */
internal inline fun <T> NetworkResult<T>?.onFailure(action: (Throwable) -> Unit): NetworkResult<T>? {
    // Being inline, the action may return from the calling function.
    if (this is NetworkResult.Failure) action(error)
    return this
}
