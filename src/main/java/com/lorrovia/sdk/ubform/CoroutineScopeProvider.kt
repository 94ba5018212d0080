/*
 * Supplies a CoroutineScope on Dispatchers.IO, so work its users launch runs on the IO thread
 * pool.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal object CoroutineScopeProvider : (Component) -> CoroutineScope {
    override fun invoke(component: Component): CoroutineScope {
        return CoroutineScope(Dispatchers.IO)
    }
}
