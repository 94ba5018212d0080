/*
 * Adapts the SDK's request to Volley: Volley sends it, parses a success on its worker thread and
 * then delivers it to onSuccess, while errors go to onFailure.
 */
package com.lorrovia.sdk.ubform.net.http

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser

/**
 * Turns a [LorroviaHttpRequest] into a Volley request that reports to a [LorroviaHttpListener].
 */
internal class UbRequestAdapter {

    fun adapt(request: LorroviaHttpRequest, listener: LorroviaHttpListener): Request<LorroviaHttpResponse> {
        return object : Request<LorroviaHttpResponse>(
            toVolleyMethod(request.method),
            request.url,
            Response.ErrorListener { error ->
                val response = error.networkResponse
                /**
                 * A failure that got no network response reports a null status, null headers and a
                 * null body.
                 */
                listener.onFailure(UbHttpResponse(response?.statusCode, response?.headers, response?.data?.let { String(it) }))
            }
        ) {
            override fun getHeaders(): Map<String, String> = request.headers.orEmpty()

            override fun getBodyContentType(): String = "application/json; charset=utf-8"

            // The request body and the response text both use UTF-8, which is Kotlin's default for
            // toByteArray and String(ByteArray) and matches the declared charset.
            override fun getBody(): ByteArray? = request.body?.toByteArray()

            override fun parseNetworkResponse(response: NetworkResponse): Response<LorroviaHttpResponse> {
                val result = UbHttpResponse(response.statusCode, response.headers, String(response.data))
                // Cache headers are parsed so that the queue's cache can keep the response as far
                // as its headers allow.
                return Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
            }

            override fun deliverResponse(response: LorroviaHttpResponse) {
                listener.onSuccess(response)
            }
        }
    }

    /**
     * Matching ignores case: "patch" maps to PATCH, while any other method, such as "HEAD", is
     * sent as GET.
     */
    private fun toVolleyMethod(method: String): Int = when (method.uppercase()) {
        "POST" -> Request.Method.POST
        "PUT" -> Request.Method.PUT
        "PATCH" -> Request.Method.PATCH
        "DELETE" -> Request.Method.DELETE
        else -> Request.Method.GET
    }
}
