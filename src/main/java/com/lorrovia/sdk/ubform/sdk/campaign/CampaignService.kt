/*
 * Each call builds a request, lets addTelemetryToHeader prepare it, sends it through the client
 * and maps the body to a model. Every flow is cold, so nothing goes out until it is collected, and
 * an HTTP failure ends it with LorroviaHttpException.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpRequest
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpResponse
import com.lorrovia.sdk.ubform.net.http.addTelemetryToHeader
import com.lorrovia.sdk.ubform.net.http.send
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.model.FormType
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import org.json.JSONArray
import org.json.JSONObject

/**
 * The campaign calls of the form server. Every request carries the telemetry recorded since the
 * last one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CampaignService internal constructor(
    private val httpClient: LorroviaHttpClient,
    private val requestBuilder: RequestBuilderInterface,
    private val telemetryClient: TelemetryClient
) {

    /**
     * The app's campaigns, without their targeting options.
     */
    fun getCampaigns(appId: String): Flow<List<CampaignModel>> =
        send(requestBuilder.requestGetCampaigns(appId)).map { response ->
            val campaigns = JSONArray(response.body.orEmpty())
            (0 until campaigns.length()).map { index ->
                val campaign = campaigns.getJSONObject(index)
                // id, formId and targetingId are required, so a campaign that lacks one fails the
                // whole list with a JSONException; status may be absent and then never counts as
                // active, and an absent bannerPosition becomes null.
                CampaignModel(
                    campaignId = campaign.getString("id"),
                    status = campaign.optString("status"),
                    formId = campaign.getString("formId"),
                    targetingId = campaign.getString("targetingId"),
                    bannerPosition = campaign.optString("bannerPosition").ifEmpty { null }
                )
            }
        }

    /**
     * The targeting options of each of [targetingIds], by id, as the JSON text of each option.
     */
    fun getTargetingOptions(targetingIds: List<String>): Flow<Map<String, String>> =
        send(requestBuilder.requestGetAllTargetingOptions(targetingIds)).map { response ->
            val options = JSONArray(response.body.orEmpty())
            (0 until options.length()).associate { index ->
                val option = options.getJSONObject(index)
                // The full option object, id included, is kept as text, and TargetingOptionsParser
                // later reads its "rule"; if an id appears twice, the last option wins.
                option.getString("id") to option.toString()
            }
        }

    /**
     * customVariables are copied with toMap, so later changes to the caller's map do not reach the
     * form.
     */
    fun getCampaignForm(campaignFormId: String, customVariables: ConcurrentHashMap<String, Any>): Flow<FormModel> =
        send(requestBuilder.requestGetCampaignForm(campaignFormId)).map { response ->
            FormModel.fromJson(response.body.orEmpty(), FormType.CAMPAIGN).copy(customVariables = customVariables.toMap())
        }

    /**
     * Sends a campaign's feedback; emits the id the server gave it.
     */
    fun submitCampaignForm(campaignId: String, payload: JSONObject): Flow<String> =
        send(requestBuilder.requestPostCampaignSubmission(campaignId, payload)).map { response ->
            JSONObject(response.body.orEmpty()).optString("id")
        }

    /**
     * Posts an empty JSON object and discards the answer, so the flow only signals success or
     * failure.
     */
    fun incrementCampaignViews(campaignId: String): Flow<Unit> =
        send(requestBuilder.requestIncrementCampaignViews(campaignId, JSONObject())).map { }

    /**
     * flatMapConcat sends whatever request the telemetry step emits, one after another, waiting
     * for each answer before the next.
     */
    private fun send(request: LorroviaHttpRequest): Flow<LorroviaHttpResponse> =
        request.addTelemetryToHeader(telemetryClient).flatMapConcat { httpClient.send(it) }
}
