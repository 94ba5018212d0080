/*
 * Creates the campaign service from the shared HTTP client, the request builder and the telemetry
 * client.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import com.lorrovia.sdk.ubform.telemetry.TelemetryClient

internal object CampaignServiceProvider : (Component) -> CampaignService {
    override fun invoke(component: Component): CampaignService {
        // The HTTP client is the caller's own when one was passed to createCommonModule; otherwise
        // it is the Volley-based UbInternalClient.
        return CampaignService(
            component.get(LorroviaHttpClient::class.java),
            component.get(RequestBuilderInterface::class.java),
            component.get(TelemetryClient::class.java)
        )
    }
}
