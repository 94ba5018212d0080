/*
 * Loads a passive form from the server and saves each structure it fetches under its form id; when
 * fetching or saving fails, it falls back to the saved structure.
 */
package com.lorrovia.sdk.ubform.sdk.passiveForm

import com.lorrovia.sdk.ubform.db.form.FormDao
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.model.FormType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.single

/**
 * An empty saved structure counts as missing and rethrows the original error. Parsing runs after
 * catch, so a structure that fails to parse fails the flow with no fallback.
 */
internal class PassiveFormStore(
    private val passiveFormService: PassiveFormService,
    private val formDao: FormDao
) {

    /**
     * The form from the server, kept for later; when the server can't be reached, the form kept
     * last time. Fails when neither is there.
     */
    fun getForm(formId: String): Flow<FormModel> =
        passiveFormService.getForm(formId)
            .onEach { formDao.replace(formId, it).single() }
            .catch { error ->
                emit(formDao.get(formId).single().ifEmpty { throw error })
            }
            .map { FormModel.fromJson(it, FormType.PASSIVE_FEEDBACK) }
}
