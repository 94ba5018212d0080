package com.lorrovia.sdk.ubform.utils

import com.lorrovia.sdk.ubform.sdk.form.model.FormType

/**
 * Emitted when a form closes: which kind of form, and whether its feedback was sent.
 */
data class ClosingFormData(val formType: FormType, val isFormSent: Boolean, val feedbackId: String? = null)
