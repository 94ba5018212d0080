/*
 * Creates the campaign DAO over the component's SQLiteDatabase and hands it the
 * TargetingOptionsParser object.
 */
package com.lorrovia.sdk.ubform

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.db.campaign.CampaignDao
import com.lorrovia.sdk.ubform.db.campaign.CampaignDaoImpl
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.net.parser.TargetingOptionsParser

internal object CampaignDaoProvider : (Component) -> CampaignDao {
    override fun invoke(component: Component): CampaignDao {
        // In the shown code, only createDbModule registers SQLiteDatabase, and it also supplies
        // the other DAOs over that same key.
        return CampaignDaoImpl(component.get(SQLiteDatabase::class.java), TargetingOptionsParser)
    }
}
