/*
 * Reads and writes the campaigns table for the event engine and the campaign store. The trigger
 * rule is not a column; each read parses it again from the saved targeting options text.
 */
package com.lorrovia.sdk.ubform.db.campaign

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.net.parser.TargetingOptionsParser
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignModel
import com.lorrovia.sdk.ubform.utils.ext.inTransaction
import kotlinx.coroutines.flow.Flow

internal class CampaignDaoImpl(
    private val database: SQLiteDatabase,
    private val targetingOptionsParser: TargetingOptionsParser
) : CampaignDao {

    /**
     * Cursor columns are read by position, so the order of the SELECT list must match the
     * getString indexes 0 to 5.
     */
    override fun getAll(): Flow<List<CampaignModel>> = database.inTransaction { db ->
        db.rawQuery("SELECT id, status, form_id, targeting_id, banner_position, targeting_options FROM campaigns", null).use { cursor ->
            val campaigns = ArrayList<CampaignModel>()
            while (cursor.moveToNext()) {
                // Text that is not JSON, or has no "rule" object, makes parse throw, and that ends
                // the whole read.
                val targetingOptions = cursor.getString(5)
                campaigns.add(
                    CampaignModel(
                        campaignId = cursor.getString(0),
                        status = cursor.getString(1),
                        formId = cursor.getString(2),
                        targetingId = cursor.getString(3),
                        bannerPosition = cursor.getString(4),
                        targetingOptions = targetingOptions,
                        rule = targetingOptionsParser.parse(targetingOptions)
                    )
                )
            }
            campaigns
        }
    }

    override fun replaceAll(campaigns: List<CampaignModel>): Flow<Int> = database.inTransaction { db ->
        db.delete("campaigns", null, null)
        campaigns.forEach { campaign ->
            val values = ContentValues()
            values.put("id", campaign.campaignId)
            values.put("status", campaign.status)
            values.put("form_id", campaign.formId)
            values.put("targeting_id", campaign.targetingId)
            values.put("banner_position", campaign.bannerPosition)
            values.put("targeting_options", campaign.targetingOptions)
            db.replace("campaigns", null, values)
        }
        campaigns.size
    }
}
