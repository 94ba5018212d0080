/*
 * Assembles the campaign manager from the campaign store, the submission manager and an event
 * engine built here over the campaign DAO.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.db.campaign.CampaignDao
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.eventengine.EventEngine
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignStore
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignSubmissionManager

internal object CampaignManagerProvider : (Component) -> CampaignManager {
    override fun invoke(component: Component): CampaignManager {
        // Only appId and isAvailable are passed on. appId is an empty string when
        // createCommonModule received a null app id.
        return CampaignManager(
            EventEngine(component.get(CampaignDao::class.java)),
            component.get(CampaignStore::class.java),
            component.get(CampaignSubmissionManager::class.java),
            component.get(AppInfo::class.java).appId,
            component.get(PlayStoreInfo::class.java).isAvailable
        )
    }
}
