/*
 * Submits passive feedback in the background; when sending fails it keeps the payload in the
 * unsent store for PassiveResubmissionManager.
 */
package com.lorrovia.sdk.ubform.sdk.passiveForm

import android.content.Context
import com.lorrovia.sdk.ubform.AppInfo
import com.lorrovia.sdk.ubform.db.unsent.UnsentFeedbackDao
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.single

internal class PassiveSubmissionManager(
    val context: Context,
    private val appInfo: AppInfo,
    private val passiveFormService: PassiveFormService,
    private val unsentFeedbackDao: UnsentFeedbackDao,
    private val payloadGenerator: PayloadGenerator,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Sends the answers to a form; feedback that can't be sent is kept to be sent later. Completes
     * with the feedback id, or null when it was kept.
     */
    fun submit(form: FormModel, answers: Map<String, String>): Deferred<String?> {
        // Built at once on the caller's thread, before the coroutine starts, so it holds the
        // answers and app details of that moment.
        val payload = payloadGenerator.generatePayload(appInfo, form, answers)
        return coroutineScope.async {
            try {
                passiveFormService.submitForm(payload).single()
            } catch (e: Exception) {
                // Any failure keeps the payload, including a response the service can't parse; if
                // keeping it fails too, the Deferred completes with that error.
                LoggingUtils.logError("Feedback kept to send later: ${e.message}")
                unsentFeedbackDao.add(payload.toString()).single()
                null
            }
        }
    }
}
