/*
 * Hands out a passive feedback form through the store, which falls back to the copy kept from an
 * earlier fetch, and carries the screenshot file's location.
 */
package com.lorrovia.sdk.ubform.sdk.passiveForm

import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * @property screenshotFile where a screenshot taken for feedback is kept
 */
internal class PassiveFormManager(
    val screenshotFile: File,
    private val passiveFormStore: PassiveFormStore
) {

    fun getForm(formId: String): Flow<FormModel> = passiveFormStore.getForm(formId)
}
