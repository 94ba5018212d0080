/*
 * Banner dispatch contract: suspending calls for a newly created default event and for refreshing
 * events, plus a notice when a banner is displayed.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.dispatcher

import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.DefaultEventModel

interface BannerDispatcher {
    suspend fun onEventCreated(defaultEvent: DefaultEventModel)

    fun onEventDisplay()

    suspend fun refreshEvents()
}
