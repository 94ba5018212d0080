/*
 * Sends requests through a Volley queue, first adapting each one into a Volley request that calls
 * the listener back.
 */
package com.lorrovia.sdk.ubform.net.http

import com.android.volley.RequestQueue

internal class UbInternalClient(
    private val requestQueue: RequestQueue,
    private val requestAdapter: UbRequestAdapter
) : LorroviaHttpClient {

    override fun execute(request: LorroviaHttpRequest, listener: LorroviaHttpListener) {
        requestQueue.add(requestAdapter.adapt(request, listener))
    }
}
