package com.lorrovia.sdk.ubform.utils

/**
 * Emitted when a form closes: which form, and whether it was sent.
 */
data class ClosingFormData(val formId: String, val isFormSubmitted: Boolean)
