/*
 * Returns the mock Component when one is set, else LorroviaInternal's component.
 */
package com.lorrovia.sdk.ubform.di

import com.lorrovia.sdk.ubform.LorroviaInternal

internal object UbComponent {

    var mock: Component? = null

    operator fun invoke(): Component = mock ?: LorroviaInternal.getInstance().component
}
