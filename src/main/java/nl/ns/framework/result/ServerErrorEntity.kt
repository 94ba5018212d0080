/*
 * Lists the server-side failures a Result.Error can carry as a sealed set of ErrorEntity cases, so
 * a when over ServerErrorEntity can be exhaustive without an else branch. Four cases are singleton
 * data objects with no payload, and Unknown alone keeps the causing Throwable.
 */
package nl.ns.framework.result

@Deprecated(
    message = "ServerErrorEntity and its implementations are deprecated. Use standard HTTP status handling or exceptions.",
    replaceWith = ReplaceWith("Exception or custom ServerError handling")
)
sealed interface ServerErrorEntity : ErrorEntity {
    @Deprecated(
        message = "InvalidResponse error object is deprecated. Use proper JSON or response validation.",
        replaceWith = ReplaceWith("JSONException or a suitable validation exception")
    )
    /**
     * toResult produces this case for a NetworkResult JsonError.
     */
    data object InvalidResponse : ServerErrorEntity

    @Deprecated(
        message = "Network error object is deprecated. Use a standard exception or error handling mechanism.",
        replaceWith = ReplaceWith("IOException or a suitable exception")
    )
    /**
     * toResult produces this case for a NetworkResult NetworkError.
     */
    data object Network : ServerErrorEntity

    @Deprecated(
        message = "NotFound error object is deprecated. Use a standard HTTP 404 handling mechanism.",
        replaceWith = ReplaceWith("404 exception or custom error handling")
    )
    /**
     * toResult uses this case for every NetworkResult HttpError.
     */
    data object NotFound : ServerErrorEntity

    @Deprecated(
        message = "ServiceUnavailable error object is deprecated. Use standard HTTP 503 handling.",
        replaceWith = ReplaceWith("503 exception or custom error handling")
    )
    data object ServiceUnavailable : ServerErrorEntity

    @Deprecated(
        message = "Unknown error data class is deprecated. Use a standard exception handling.",
        replaceWith = ReplaceWith("Exception(throwable) or similar")
    )
    /**
     * Two Unknown values are equal only when their throwables are equal, which for Throwable means
     * the same instance.
     */
    data class Unknown(val throwable: Throwable) : ServerErrorEntity
}
