/*
 * Builds every form-server request as a method, URL, headers and an optional JSON body, without
 * sending it. Each URL starts from ServerSettings.baseUrl as it stands when the request is built,
 * so a later load changes only the requests built after it.
 */
package com.lorrovia.sdk.ubform.net

import android.net.Uri
import com.lorrovia.sdk.ubform.BuildVersionAccessor
import com.lorrovia.sdk.ubform.net.http.HttpRequestHelper
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpRequest
import com.lorrovia.sdk.ubform.net.http.UbHttpRequest
import org.json.JSONObject

internal class RequestBuilder(
    private val buildVersionAccessor: BuildVersionAccessor,
    private val httpRequestHelper: HttpRequestHelper
) : RequestBuilderInterface {

    override fun requestGetFeatures(): LorroviaHttpRequest = request("GET", "/features")

    /**
     * Caller values are escaped with Uri.encode, so a slash or space in an id stays inside its own
     * path segment instead of adding a new one.
     */
    override fun requestGetCampaigns(appId: String): LorroviaHttpRequest =
        request("GET", "/apps/${Uri.encode(appId)}/campaigns")

    override fun requestPostCampaignSubmission(campaignId: String, payload: JSONObject): LorroviaHttpRequest =
        request("POST", "/campaigns/${Uri.encode(campaignId)}/feedback", payload)

    override fun requestPatchCampaignSubmission(feedbackId: String, campaignId: String, body: JSONObject): LorroviaHttpRequest =
        request("PATCH", "/campaigns/${Uri.encode(campaignId)}/feedback/${Uri.encode(feedbackId)}", body)

    override fun requestIncrementCampaignViews(campaignId: String, body: JSONObject): LorroviaHttpRequest =
        request("POST", "/campaigns/${Uri.encode(campaignId)}/views", body)

    override fun requestGetPassiveForm(formId: String): LorroviaHttpRequest =
        request("GET", "/forms/${Uri.encode(formId)}")

    override fun requestPostPassiveFormResult(payload: JSONObject): LorroviaHttpRequest =
        request("POST", "/forms/feedback", payload)

    override fun requestGetCampaignForm(campaignFormId: String): LorroviaHttpRequest =
        request("GET", "/campaigns/forms/${Uri.encode(campaignFormId)}")

    /**
     * Each id is escaped before joining, so a comma inside an id becomes %2C and the separating
     * commas stay distinct: ["a,b", "c"] gives ids=a%2Cb,c.
     */
    override fun requestGetAllTargetingOptions(targetingIds: List<String>): LorroviaHttpRequest =
        request("GET", "/targeting-options?ids=" + targetingIds.joinToString(",") { Uri.encode(it) })

    /**
     * Headers are built afresh for every request; a null body, as on GET, leaves the request
     * without one, and a JSON body is sent as its compact text.
     */
    private fun request(method: String, path: String, body: JSONObject? = null): LorroviaHttpRequest {
        return UbHttpRequest(
            method,
            ServerSettings.baseUrl + path,
            httpRequestHelper.getHeaders(buildVersionAccessor.getSdkBuildVersion()),
            body?.toString()
        )
    }
}
