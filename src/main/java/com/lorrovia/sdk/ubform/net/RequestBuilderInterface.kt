/*
 * Declares how each backend call is built as a LorroviaHttpRequest: features, campaigns,
 * submissions, view counts, passive forms, campaign forms and targeting options, each keyed by the
 * ids or JSON body passed in.
 */
package com.lorrovia.sdk.ubform.net

import com.lorrovia.sdk.ubform.net.http.LorroviaHttpRequest
import org.json.JSONObject

internal interface RequestBuilderInterface {
    fun requestGetFeatures(): LorroviaHttpRequest

    fun requestGetCampaigns(appId: String): LorroviaHttpRequest

    fun requestPostCampaignSubmission(campaignId: String, payload: JSONObject): LorroviaHttpRequest

    /**
     * Patching a submission takes both the feedback id and the campaign id it belongs to.
     */
    fun requestPatchCampaignSubmission(feedbackId: String, campaignId: String, body: JSONObject): LorroviaHttpRequest

    fun requestIncrementCampaignViews(campaignId: String, body: JSONObject): LorroviaHttpRequest

    fun requestGetPassiveForm(formId: String): LorroviaHttpRequest

    fun requestPostPassiveFormResult(payload: JSONObject): LorroviaHttpRequest

    fun requestGetCampaignForm(campaignFormId: String): LorroviaHttpRequest

    /**
     * All targeting ids are requested together in a single request.
     */
    fun requestGetAllTargetingOptions(targetingIds: List<String>): LorroviaHttpRequest
}
