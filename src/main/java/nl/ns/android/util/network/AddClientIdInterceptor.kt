/*
 * OkHttp interceptor that rebuilds a form body with client_id appended and passes every other
 * request on untouched.
 */
package nl.ns.android.util.network

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the OAuth2 client id to each form request (token, revoke) sent through the client.
 */
class AddClientIdInterceptor(private val clientId: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests without a body, or with a body of any other kind, go through unchanged.
        val body = request.body as? FormBody ?: return chain.proceed(request)
        val form = FormBody.Builder()
        // Copied in encoded form so existing values are not encoded twice.
        for (i in 0 until body.size) form.addEncoded(body.encodedName(i), body.encodedValue(i))
        form.add("client_id", clientId)
        return chain.proceed(request.newBuilder().method(request.method, form.build()).build())
    }
}
