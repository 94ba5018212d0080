package com.lansano.otpublishers.headless.Public.Response

/**
 * What [com.lansano.otpublishers.headless.Public.OTCallback] receives: the kind of response, a
 * code, a message and, on success, the domain data as JSON.
 */
data class OTResponse(
    val responseType: String,
    val responseCode: Int,
    val responseMessage: String,
    val responseData: String?,
)
