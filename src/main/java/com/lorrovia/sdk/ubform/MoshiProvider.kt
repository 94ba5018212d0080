/*
 * Supplies a Moshi instance built with default adapters only.
 */
package com.lorrovia.sdk.ubform

import com.squareup.moshi.Moshi
import com.lorrovia.sdk.ubform.di.Component

internal object MoshiProvider : (Component) -> Moshi {
    override fun invoke(component: Component): Moshi {
        return Moshi.Builder().build()
    }
}
