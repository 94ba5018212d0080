/*
 * Fills a module builder with the campaign form graph: the manager depends on the store and
 * submission manager, and those depend on the campaign service. The DAO, HTTP client, telemetry
 * client and coroutine scope come from other modules.
 */
package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.di.ModuleBuilder
import com.lorrovia.sdk.ubform.di.Provider
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignStore
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignSubmissionManager
import com.lorrovia.sdk.ubform.utils.PayloadGenerator

internal object CampaignFormModuleInit : (ModuleBuilder) -> Unit {
    override fun invoke(moduleBuilder: ModuleBuilder) {
        // The passive form module registers its own provider under this same PayloadGenerator key,
        // and both providers construct a plain PayloadGenerator.
        moduleBuilder.providers[PayloadGenerator::class.java] = Provider(CampaignFormPayloadGeneratorProvider)
        moduleBuilder.providers[CampaignService::class.java] = Provider(CampaignServiceProvider)
        moduleBuilder.providers[CampaignSubmissionManager::class.java] = Provider(CampaignSubmissionManagerProvider)
        moduleBuilder.providers[CampaignStore::class.java] = Provider(CampaignStoreProvider)
        moduleBuilder.providers[CampaignManager::class.java] = Provider(CampaignManagerProvider)
    }
}
