/*
 * The SDK's callbacks: onLorroviaInitialized and the form load results are called on the main
 * thread.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.sdk.form.FormClient

interface LorroviaReadyCallback {
    fun onLorroviaInitialized()
}

/**
 * Exactly one of formLoadSuccess and formLoadFail is called for each form requested.
 */
interface LorroviaFormCallback {
    fun mainButtonTextUpdated(text: String)

    fun formLoadSuccess(form: FormClient)

    fun formLoadFail()
}
