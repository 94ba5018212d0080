/*
 * Registers the telemetry mapper, an IO coroutine scope and the telemetry client built from both.
 * The campaign and passive form modules also resolve the scope and the client from here.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.ModuleBuilder
import com.lorrovia.sdk.ubform.di.Provider
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient
import com.lorrovia.sdk.ubform.telemetry.TelemetryMapper
import kotlinx.coroutines.CoroutineScope

internal object TelemetryModuleInit : (ModuleBuilder) -> Unit {
    override fun invoke(moduleBuilder: ModuleBuilder) {
        moduleBuilder.providers[TelemetryMapper::class.java] = Provider(TelemetryMapperProvider)
        moduleBuilder.providers[CoroutineScope::class.java] = Provider(CoroutineScopeProvider)
        moduleBuilder.providers[TelemetryClient::class.java] = Provider(TelemetryClientProvider)
    }
}
