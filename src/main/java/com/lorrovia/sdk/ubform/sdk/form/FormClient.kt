package com.lorrovia.sdk.ubform.sdk.form

import androidx.fragment.app.Fragment

/**
 * A loaded form: the app places [fragment] in its own screen.
 */
class FormClient(val fragment: Fragment)
