/*
 * Pairs a campaign form with its campaign id, and declares the bus that displays such results.
 */
package com.lorrovia.sdk.ubform.eventengine

import com.lorrovia.sdk.ubform.sdk.form.model.FormModel

/**
 * A campaign form to show because an event triggered its campaign.
 */
data class EventResult(val campaign: FormModel, val campaignId: String)

/**
 * Shows triggered campaigns where the SDK does not show them itself.
 */
interface DefaultEventBus {
    fun display(result: EventResult)
}
