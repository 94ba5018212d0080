/*
 * A default event's campaign, form, banner position and creation time, any of which may be null.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.model

data class DefaultEventModel(
    val campaignId: String?,
    val campaignFormId: String?,
    val bannerPosition: String?,
    val createdAt: String?
)
