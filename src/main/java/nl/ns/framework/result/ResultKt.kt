/*
 * Adds chainable callbacks to Result and converts NetworkResult into it. onError and onSuccess run
 * their action only for the matching case and return the same receiver. toResult turns each
 * NetworkResult case into Success or a ServerErrorEntity. Java callers reach these functions as
 * static methods of ResultKt.
 */
@file:JvmName("ResultKt")

package nl.ns.framework.result

import nl.ns.lib.data_common.NetworkResult

@Deprecated(
    message = "The onError extension function is deprecated. Use the built-in Kotlin Result class to handle errors.",
    replaceWith = ReplaceWith("result.onFailure { action(error) }")
)
fun <T> Result<T>.onError(action: (error: ErrorEntity) -> Unit): Result<T> {
    val result = this
    if (result is Result.Error) {
        action(result.error)
    }
    // Returning the receiver unchanged lets onError(...).onSuccess(...) run whichever branch
    // applies.
    return this
}

@Deprecated(
    message = "The onSuccess extension function is deprecated. Use the built-in Kotlin Result class's onSuccess method instead.",
    replaceWith = ReplaceWith("result.onSuccess(action)")
)
fun <T> Result<T>.onSuccess(action: (data: T) -> Unit): Result<T> {
    val result = this
    if (result is Result.Success) {
        action(result.data)
    }
    return this
}

@Deprecated(
    message = "The toResult transformation is deprecated. Please adapt the mapping to utilize Kotlin's built-in Result class instead.",
    replaceWith = ReplaceWith("NetworkResult<T>.toResult()")
)
fun <T : Any> NetworkResult<T>.toResult(): Result<T> {
    // HttpError is not inspected, so any HTTP failure maps to NotFound. Only GenericError passes
    // its error on, wrapped in Unknown.
    return when (this) {
        is NetworkResult.Success -> Result.Success(data)
        is NetworkResult.Failure.HttpError -> Result.Error(ServerErrorEntity.NotFound)
        is NetworkResult.Failure.JsonError -> Result.Error(ServerErrorEntity.InvalidResponse)
        is NetworkResult.Failure.NetworkError -> Result.Error(ServerErrorEntity.Network)
        is NetworkResult.Failure.GenericError -> Result.Error(ServerErrorEntity.Unknown(error))
    }
}
