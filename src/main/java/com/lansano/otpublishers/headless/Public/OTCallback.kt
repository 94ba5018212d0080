/*
 * startSDK calls this before it returns: onFailure with code 400 for a blank argument, and
 * onSuccess with code 200 otherwise.
 */
package com.lansano.otpublishers.headless.Public

import com.lansano.otpublishers.headless.Public.Response.OTResponse

/**
 * Reports the outcome of [OTPublishersHeadlessSDK.startSDK]: exactly one of the two is called.
 */
interface OTCallback {
    fun onSuccess(otSuccessResponse: OTResponse)

    fun onFailure(otErrorResponse: OTResponse)
}
