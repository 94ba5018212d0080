/*
 * Creates the campaign store from the campaign service, which holds the HTTP client, and the
 * campaign DAO over the shared database.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.db.campaign.CampaignDao
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignStore

internal object CampaignStoreProvider : (Component) -> CampaignStore {
    override fun invoke(component: Component): CampaignStore {
        return CampaignStore(component.get(CampaignService::class.java), component.get(CampaignDao::class.java))
    }
}
