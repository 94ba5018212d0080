/*
 * Creates the passive form service from the shared HTTP client, the request builder and the
 * telemetry client.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormService
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient

internal object PassiveFormServiceProvider : (Component) -> PassiveFormService {
    override fun invoke(component: Component): PassiveFormService {
        // CampaignService resolves these same three keys, so both services draw on one networking
        // and telemetry setup.
        return PassiveFormService(
            component.get(LorroviaHttpClient::class.java),
            component.get(RequestBuilderInterface::class.java),
            component.get(TelemetryClient::class.java)
        )
    }
}
