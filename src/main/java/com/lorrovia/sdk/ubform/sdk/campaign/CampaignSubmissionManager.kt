/*
 * Sends campaign answers in the background and hands back a Deferred that will hold the feedback
 * id.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.AppInfo
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class CampaignSubmissionManager internal constructor(
    private val appInfo: AppInfo,
    private val campaignService: CampaignService,
    private val payloadGenerator: PayloadGenerator,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Sends the answers to a campaign's form; completes with the feedback id, or null when it
     * could not be sent.
     */
    fun submit(form: FormModel, campaignId: String, answers: Map<String, String>): Deferred<String?> {
        // The payload is built on the caller's thread before async, so a failure here throws to
        // the caller instead of going into the Deferred.
        val payload = payloadGenerator.generatePayload(appInfo, form, answers)
        return coroutineScope.async {
            // A failed send is logged and leaves the flow empty, so firstOrNull completes with
            // null; an answer without "id" gives empty text, not null.
            campaignService.submitCampaignForm(campaignId, payload)
                .catch { LoggingUtils.logError("Campaign feedback not sent: ${it.message}") }
                .firstOrNull()
        }
    }
}
