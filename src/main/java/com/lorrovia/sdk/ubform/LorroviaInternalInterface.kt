/*
 * Settings the SDK reads internally: whether the footer logo is clickable, an optional theme and
 * an optional event bus.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.eventengine.DefaultEventBus
import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme

interface LorroviaInternalInterface {
    val footerLogoClickability: Boolean
    val theme: LorroviaTheme?
    val defaultEventBus: DefaultEventBus?
}
