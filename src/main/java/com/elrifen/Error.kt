/*
 * Handed to Callback.onError; because the class is sealed, a when over these five cases needs no
 * else branch, and the two objects carry fixed messages.
 */
package com.elrifen

/**
 * Why a client call failed.
 */
sealed class Error(val message: String) {
    object NotEnabled : Error("The client is not enabled")

    object NoNetworkConnectionError : Error("No network connection")

    class InvalidParameters(message: String) : Error(message)

    class InternalError(message: String) : Error(message)

    class UnsupportedAndroidAPI(message: String) : Error(message)
}
