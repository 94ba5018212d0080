package nl.ns.lib.domain_common

/**
 * wrapper class for result response of functions to be used though out the app
 */
sealed interface Result<out T> {
    /**
     * Success carries the value; Error carries only an ErrorEntity.
     */
    data class Success<T>(val data: T) : Result<T>
    data class Error<T>(val error: ErrorEntity) : Result<T>
}
