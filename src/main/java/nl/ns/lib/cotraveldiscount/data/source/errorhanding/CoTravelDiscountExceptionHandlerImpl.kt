/*
 * Turns a thrown error into a CoTravelCodeException that can be shown to the user. A Retrofit
 * HttpException has its error body decoded with the injected Json into a
 * CoTravelCodeErrorResponse, and that response's fields are copied into the exception. Any other
 * error, and any HTTP error whose body is missing or cannot be decoded, gives a generic exception
 * whose title and message come from string resources.
 */
package nl.ns.lib.cotraveldiscount.data.source.errorhanding

import kotlinx.serialization.json.Json

import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.ResStringResolver
import nl.ns.lib.cotraveldiscount.data.api.response.CoTravelCodeErrorResponse
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeExceptionButton

import retrofit2.HttpException

internal class CoTravelDiscountExceptionHandlerImpl(
    private val json: Json,
    private val resStringResolver: ResStringResolver,
) : CoTravelDiscountExceptionHandler {

    override fun mapToCoTravelCodeException(exception: Throwable): CoTravelCodeException {
        // This is lazy, so the string resources are resolved only when the generic fallback is
        // actually returned.
        val genericError by
            lazy {
                CoTravelCodeException(
                    title =
                        resStringResolver.resolve(R.string.co_travel_generic_error_title),
                    message =
                        resStringResolver.resolve(R.string.co_travel_generic_error_message),
                )
            }
        return try {
            when (exception) {
                is HttpException -> {
                    // A null response or error body throws IllegalArgumentException, which the
                    // catch below turns into the generic error.
                    val errorBodyString =
                        exception.response()?.errorBody()?.string()
                            ?: throw IllegalArgumentException(
                                "Error body can not be null",
                            )

                    // Decoding failures throw SerializationException, which is a subclass of
                    // IllegalArgumentException, so malformed or unexpected JSON also falls back to
                    // the generic error.
                    val errorResponse =
                        json.decodeFromString<CoTravelCodeErrorResponse>(
                            errorBodyString,
                        )
                    val errorCode =
                        errorResponse.errorCode
                    val title =
                        errorResponse.title
                    val message =
                        errorResponse.message
                    val button =
                        errorResponse.button
                    // The button is optional: when the response has no button, the exception has
                    // none either.
                    val exceptionButton =
                        button?.let {
                            CoTravelCodeExceptionButton(
                                text = it.text,
                                url = it.url,
                            )
                        }
                    val showETicketOption =
                        errorResponse.showETicketOption

                    CoTravelCodeException(
                        title = title,
                        message = message,
                        button = exceptionButton,
                        errorCode = errorCode,
                        showEticketOption = showETicketOption,
                    )
                }

                else -> {
                    genericError
                }
            }
        } catch (_: IllegalArgumentException) {
            genericError
        }
    }
}
