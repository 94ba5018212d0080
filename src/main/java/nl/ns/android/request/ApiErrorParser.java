/*
 * Turns a failed request's Throwable into the server's ErrorResponse when possible. Only an
 * HttpException's error body is parsed. Any other throwable, and any failure while reading or
 * parsing, gives absent.
 */
package nl.ns.android.request;

import com.google.gson.Gson;

import nl.ns.android.request.error.ErrorResponse;
import nl.ns.commonandroid.util.Optional;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public final class ApiErrorParser {
    private static final Gson gson = new Gson();

    public static Optional<ErrorResponse> parseError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException exception = (HttpException)throwable;
            Response<?> response = exception.response();
            ResponseBody errorBody = response.errorBody();
            ErrorResponse apiError;
            try {
                // Reading the error body consumes it, so it cannot be read again afterwards. The
                // catch also covers a null body and malformed JSON, and an empty body makes Gson
                // return null, which becomes absent.
                apiError = gson.fromJson(errorBody.string(), ErrorResponse.class);
            } catch (Exception e) {
                return Optional.absent();
            }

            return Optional.fromNullable(apiError);
        } else {
            return Optional.absent();
        }
    }
}
