/*
 * Holds a campaign as fetched or stored; targetingOptions and rule keep their defaults until
 * options are attached.
 */
package com.lorrovia.sdk.ubform.sdk.campaign

import com.lorrovia.sdk.ubform.eventengine.Rule

/**
 * A campaign: the form it shows, and the trigger rule read from its targeting options.
 */
data class CampaignModel(
    val campaignId: String,
    val status: String,
    val formId: String,
    val targetingId: String,
    val bannerPosition: String?,
    val targetingOptions: String = "",
    val rule: Rule = Rule.Unknown
) {
    /**
     * The match is exact and case-sensitive: "Active" or a missing status counts as inactive.
     */
    val isActive: Boolean
        get() = status == "active"
}
