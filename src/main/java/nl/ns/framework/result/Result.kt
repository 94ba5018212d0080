/*
 * Defines a two-case outcome type that holds either successful data or an ErrorEntity.
 */
package nl.ns.framework.result

@Deprecated(
    message = "This Result<T> and its related methods are deprecated. Please use Kotlin's built-in Result class and its corresponding methods.",
    replaceWith = ReplaceWith("Result<T>")
)
sealed interface Result<out T> {
    data class Success<T>(val data: T) : Result<T>
    /**
     * T is not used by Error itself; it lets an Error stand in for any Result<T>.
     */
    data class Error<T>(val error: ErrorEntity) : Result<T>
}
