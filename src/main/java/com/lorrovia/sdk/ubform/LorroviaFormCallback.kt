package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.sdk.form.FormClient

/**
 * Reports whether a requested form could be loaded.
 */
interface LorroviaFormCallback {
    fun mainButtonTextUpdated(text: String)

    fun formLoadSuccess(form: FormClient)

    fun formLoadFail()
}
