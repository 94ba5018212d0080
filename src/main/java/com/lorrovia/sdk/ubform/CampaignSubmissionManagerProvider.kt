/*
 * Creates the campaign submission manager from app info, the campaign service, the payload
 * generator and a coroutine scope.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignSubmissionManager
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import kotlinx.coroutines.CoroutineScope

internal object CampaignSubmissionManagerProvider : (Component) -> CampaignSubmissionManager {
    override fun invoke(component: Component): CampaignSubmissionManager {
        // In the shown code, CoroutineScope is registered only by the telemetry module, where
        // CoroutineScopeProvider builds a scope on Dispatchers.IO.
        return CampaignSubmissionManager(
            component.get(AppInfo::class.java),
            component.get(CampaignService::class.java),
            component.get(PayloadGenerator::class.java),
            component.get(CoroutineScope::class.java)
        )
    }
}
