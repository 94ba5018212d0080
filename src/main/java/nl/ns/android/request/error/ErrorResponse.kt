/*
 * Models an API error body: optional code and message plus individual errors.
 */
package nl.ns.android.request.error

// Structure of the response when an error occurs
data class ErrorResponse(
        val code: String? = null,
        val message: String? = null,
        val errors: List<ApiError> = listOf()
) {
    data class ApiError(
            val code: Int = 0,
            val message: String = "",
            val type: String? = null
    )

    fun errorsAsString(): String {
        /**
         * Skips empty messages and separates the rest by a blank line; no messages gives an empty
         * string.
         */
        return errors.mapNotNull { it.message.ifEmpty { null } }.joinToString("\n\n")
    }
}
