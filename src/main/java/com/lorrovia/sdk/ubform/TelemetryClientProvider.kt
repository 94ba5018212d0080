/*
 * Creates the telemetry client over the coroutine scope and the telemetry mapper, both registered
 * by TelemetryModuleInit.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient
import com.lorrovia.sdk.ubform.telemetry.TelemetryMapper
import com.lorrovia.sdk.ubform.telemetry.UbTelemetryClient
import kotlinx.coroutines.CoroutineScope

internal object TelemetryClientProvider : (Component) -> TelemetryClient {
    override fun invoke(component: Component): TelemetryClient {
        return UbTelemetryClient(component.get(CoroutineScope::class.java), component.get(TelemetryMapper::class.java))
    }
}
