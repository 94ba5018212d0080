/*
 * Sends feedback that was kept when an earlier submission failed, in the order the DAO returns it,
 * and reports how many went out.
 */
package com.lorrovia.sdk.ubform.sdk.passiveForm

import com.lorrovia.sdk.ubform.db.unsent.UnsentFeedbackDao
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import kotlinx.coroutines.flow.single
import org.json.JSONObject

internal class PassiveResubmissionManager(
    private val passiveFormService: PassiveFormService,
    private val unsentFeedbackDao: UnsentFeedbackDao
) {

    /**
     * Sends the feedback kept earlier; what is sent is no longer kept. Stops at the first that
     * fails, which stays kept with those after it.
     */
    suspend fun resubmit(): Int {
        var sent = 0
        for (unsent in unsentFeedbackDao.getAll().single()) {
            try {
                // A stored payload that isn't valid JSON also throws here and stops the run.
                passiveFormService.submitForm(JSONObject(unsent.payload)).single()
            } catch (e: Exception) {
                LoggingUtils.logError("Kept feedback not sent: ${e.message}")
                break
            }
            // Deleted only after the server accepted it; if the delete fails, the exception leaves
            // resubmit and that feedback is sent again next time.
            unsentFeedbackDao.delete(unsent.id).single()
            sent++
        }
        return sent
    }
}
