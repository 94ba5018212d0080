/*
 * Supplies a new UbTelemetryMapper with no dependencies, as the TelemetryMapper that the telemetry
 * client uses.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.telemetry.TelemetryMapper
import com.lorrovia.sdk.ubform.telemetry.UbTelemetryMapper

internal object TelemetryMapperProvider : (Component) -> TelemetryMapper {
    override fun invoke(component: Component): TelemetryMapper {
        return UbTelemetryMapper()
    }
}
