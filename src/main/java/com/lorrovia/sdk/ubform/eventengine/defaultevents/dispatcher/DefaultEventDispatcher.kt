package com.lorrovia.sdk.ubform.eventengine.defaultevents.dispatcher

import com.lorrovia.sdk.ubform.BuildConfig
import com.lorrovia.sdk.ubform.LorroviaInternal
import com.lorrovia.sdk.ubform.LorroviaInternalInterface
import com.lorrovia.sdk.ubform.db.campaign.defaultevent.DefaultEventDao
import com.lorrovia.sdk.ubform.eventengine.EventResult
import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.DefaultEventModel
import com.lorrovia.sdk.ubform.sdk.banner.BannerPosition
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignService
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.utils.ext.getTimeInSeconds

import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Event handler for default events.
 * Created events are stored in the eventQueue and displayed later if their campaign is still active.
 * When an event has been displayed, the eventQueue is emptied and tracker entries are stored.
 *
 * @property lorroviaInternal The Lorrovia instance to get access to params.
 * @property coroutineScope to bundle event handling in own scope context.
 * @property campaignManager manager you can access the campaigns from.
 * @property campaignService provides access to the campaign forms.
 */
class DefaultEventDispatcher(
    private val campaignService: CampaignService,
    val campaignManager: CampaignManager,
    private val coroutineScope: CoroutineScope,
    val defaultEventDao: DefaultEventDao,
    internal val lorroviaInternal: LorroviaInternalInterface = LorroviaInternal.getInstance()
) : BannerDispatcher {
    override suspend fun onEventCreated(defaultEvent: DefaultEventModel) {
        // Awaiting makes the caller suspend until the event is stored, so a following
        // onEventDisplay can see it.
        coroutineScope.async(Dispatchers.IO) {
            // do not trigger new event to queue aka default events list if there was a shown campaign tracker event
            val trackerTrigger = defaultEventDao.getTracking("CampaignShown:" + defaultEvent.campaignId).single()
            // Once a campaign has been shown on this device, its events are never queued again.
            if (trackerTrigger == null) {
                // Both ids must be set: a null campaignId or createdAt throws here, inside the
                // async block, and surfaces through await.
                defaultEventDao.addEventToQueue(defaultEvent.campaignId!!, defaultEvent.createdAt!!).single()
            }
        }.await()
    }

    override fun onEventDisplay() {
        // Fire-and-forget: the caller returns before any display happens, and errors stay within
        // coroutineScope.
        coroutineScope.launch(Dispatchers.IO) {
            val eventQueue = defaultEventDao.getEventsInQueue().single()
            if (eventQueue.isEmpty()) {
                return@launch // early abort
            }

            // if eventQueue contains id(s) -> look for those campaigns in DB
            // campaigns could have ended in the meantime: check by running campaign array
            val activeCampaigns = campaignManager.getRemoteActiveCampaigns().single()
            val defaultEvent = defaultEventDao.getByIds(eventQueue).single()
            defaultEvent.forEach {
                // Campaigns no longer in the remote active list are skipped but stay queued,
                // because the queue is only emptied after a successful display.
                if (activeCampaigns.filter { remote -> remote.campaignId == it.campaignId }.isNotEmpty()) {
                    val isDisplayed = tryDisplayCampaign(it)
                    if (isDisplayed) {
                        // we can assume that the campaign has been shown; hence we can delete the event and set the tracker event
                        // tracker event is set when the campaign was shown the first time on the current device
                        defaultEventDao.updateTracking("CampaignShown:" + it.campaignId, true).single()

                        // empties the event queue
                        defaultEventDao.emptyEventQueue().single()
                        // updates the 'lastShownTime' field which keeps track of the LAST local time the campaign was shown
                        defaultEventDao.updateTracking("CampaignLastShownTime:" + it.campaignId, getTimeInSeconds(Calendar.getInstance()).toString()).single()
                    }
                }
            }
        }
    }

    /**
     * Refreshes the active campaigns once more than 12 hours have passed since the last fetch.
     */
    override suspend fun refreshEvents() {
        // get the last fetch time
        val lastFetchTime: Long = defaultEventDao.getLastFetchTime().single().toLong()
        // The stored fetch time is compared in epoch milliseconds, unlike the shown time, which is
        // stored in seconds.
        val now: Long = System.currentTimeMillis()
        // calculates passed time (from last fetch to now)
        val msDifference: Long = now - lastFetchTime
        // refresh only when more than 12 hours (in ms) have passed
        if (msDifference > 43_200_000L) {
            campaignManager.getRemoteActiveCampaigns().single()
        }
    }

    private suspend fun tryDisplayCampaign(defaultEvent: DefaultEventModel): Boolean {
        val campaignForm = campaignService.getCampaignForm(defaultEvent.campaignFormId!!, ConcurrentHashMap())
        // A failure to fetch the form is swallowed and reported as not displayed, which leaves the
        // event queued for a later attempt.
        val remoteCampaign: FormModel = runCatching { campaignForm.single() }.getOrNull()
            ?: return false

        val footerLogoClickability = lorroviaInternal.footerLogoClickability
        // Banner position and footer clickability come from the event and SDK settings, overriding
        // the fetched form.
        val campaign = remoteCampaign.copy(bannerPosition = BannerPosition.getEnumFromPosition(defaultEvent.bannerPosition), footerLogoClickability = footerLogoClickability)
        lorroviaInternal.theme?.let { remoteCampaign.mergeTheme(it) }
        // Display touches UI, so it runs on the main dispatcher while the DAO work stays on IO.
        return withContext(Dispatchers.Main) {
            // The unity variant hands the campaign to the default event bus and always counts it
            // as displayed, even when no bus is set.
            if (BuildConfig.SDK_VARIANT == "unity") {
                lorroviaInternal.defaultEventBus?.display(EventResult(campaign, defaultEvent.campaignId!!))
                true
            } else {
                campaignManager.displayCampaign(campaign, defaultEvent.campaignId!!)
            }
        }
    }

    companion object
}
