/*
 * Subclasses decide which View getView returns for display.
 */
package com.lorrovia.sdk.ubform.screenshot.camera

import android.view.View

/**
 * The view a camera shows its preview in.
 */
internal abstract class UbPreview {
    abstract fun getView(): View
}
