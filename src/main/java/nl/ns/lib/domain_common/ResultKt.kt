/*
 * Chainable callbacks on Result: each runs its action only for the matching case, then returns the
 * receiver unchanged.
 */
@file:JvmName("ResultKt")

package nl.ns.lib.domain_common

inline fun <T> Result<T>.onError(action: (ErrorEntity) -> Unit): Result<T> {
    if (this is Result.Error) {
        action(this.error)
    }
    return this
}

inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.Success) {
        action(this.data)
    }
    return this
}
