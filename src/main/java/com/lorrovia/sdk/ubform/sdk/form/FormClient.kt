package com.lorrovia.sdk.ubform.sdk.form

import androidx.fragment.app.Fragment

/**
 * A loaded form, shown through its fragment.
 */
interface FormClient {
    val fragment: Fragment
}
