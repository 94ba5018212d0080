/*
 * Builds trip-monitoring itineraries from a saved MijnReis and passes create, fetch, save, snooze
 * and delete calls for users and itineraries on to the Rx API service. makeItenary combines the
 * repeat days and planned times into a Schedule. It attaches notifications whose lead time comes
 * from the journey's first alarm. saveItenary chooses between create and update by whether the
 * itinerary already has an id. The delete and snooze calls turn null ids into an error Observable
 * instead of calling the API, while deleteUser with a null id just emits null.
 */
package nl.ns.android.domein.seintjes

import hirondelle.date4j.DateTime

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Itinerary
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Notification
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.NotificationType
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Schedule
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.TimeRange
import nl.ns.android.activity.mytrips.opgeslagenreizen.wijzigen.MijnReisHerhaalDagenHelper
import nl.ns.android.domein.MijnReis
import nl.ns.android.trajectbewaking.database.TrajectenRepository
import nl.ns.android.trajectbewaking.service.TrajectBewakingRxApiService
import nl.ns.android.util.Preferences
import nl.ns.component.common.legacy.ui.util.StringUtil

import rx.Completable
import rx.Observable

class ItenaryRepository(private val trajectBewakingApi: TrajectBewakingRxApiService,
                        private val trajectenRepository: TrajectenRepository) {


    /**
     * Delay, disruption and track-change notifications all get the same lead time, given in
     * seconds.
     */
    private fun allNotifications(delayBeforeNotification: Int): MutableSet<Notification> {
        val allNotifications = HashSet<Notification>()
        allNotifications.add(Notification(NotificationType.DELAY, delayBeforeNotification))
        allNotifications.add(Notification(NotificationType.DISRUPTION, delayBeforeNotification))
        allNotifications.add(Notification(NotificationType.TRACK_CHANGE, delayBeforeNotification))
        return allNotifications
    }

    /**
     * Only the first alarm is read. For example, an alarm 15 minutes before gives 900, and a null
     * or empty alarm list gives 600.
     */
    private fun getDelayBeforeNotifcationInSeconds(reis: MijnReis): Int {
        // Without an alarm, notify 10 minutes in advance
        var minutes = 10
        val wekkers = reis.seintjesEnWekkers.wekkers
        if (wekkers != null && !wekkers.isEmpty()) {
            val wekker = wekkers[0] as Wekker
            minutes = wekker.getMinutesBefore()
        }
        return minutes * 60
    }


    /**
     * Adds one entry per repeat day, each with the same departure-to-arrival range formatted as
     * hours and minutes. With no repeat days the schedule stays empty.
     */
    private fun makeSchedule(days: RepeatSchedule, departureTime: DateTime, arrivalTime: DateTime): Schedule {
        val schedule = Schedule()
        for (day in days.repeatDays) {
            schedule.add(Entry(day, TimeRange(departureTime.format("hh:mm"), arrivalTime.format("hh:mm"))))
        }
        return schedule
    }

    fun createUser(updateTrajecten: Boolean): Completable {
        // The registration id and the stored trajecten are read right away, when this method is
        // called. The network work in startCreateUser runs only once the returned Completable is
        // subscribed.
        val createUser = CreateUser(Preferences.getRegistationId(),
                trajectenRepository.retrieveTrajecten(), trajectenRepository = trajectenRepository)

        return Completable.fromCallable { createUser.startCreateUser(updateTrajecten) }
    }

    /**
     * Missing ids surface as an error to the subscriber instead of as a thrown exception.
     */
    fun deleteItenary(userId: String?, itineraryId: String?): Observable<Void> {
        if (userId == null) {
            return Observable.error(IllegalArgumentException("UserId is null"))
        }
        if (itineraryId == null) {
            return Observable.error(IllegalArgumentException("itineraryId is null"))
        }
        return trajectBewakingApi.deleteItineraryRx(userId, itineraryId)
    }

    /**
     * A null user id emits null without contacting the API, so callers can treat it as a completed
     * delete.
     */
    fun deleteUser(userId: String?): Observable<Void> {
        if (userId == null)
            return Observable.just(null)

        return trajectBewakingApi.deleteUserRx(userId)
    }

    fun getItenary(userId: String, itineraryId: String): Observable<Itinerary> {
        return trajectBewakingApi.getItineraryRx(userId, itineraryId)
    }


    /**
     * Station codes, the return connection and the return schedule are set to null; the route is
     * carried only by the outbound connection's ctx recon. The itinerary is snoozed when the
     * journey has no alarms.
     */
    fun makeItenary(reis: MijnReis, version: Long?): Itinerary {
        val itinerary = Itinerary()
        itinerary.userId = Preferences.getRegistationId()
        itinerary.type = Itinerary.Type.TRIP
        itinerary.clientUpdateTimestamp = System.currentTimeMillis()
        itinerary.fromStationCode = null
        itinerary.toStationCode = null
        itinerary.snoozed = reis.seintjesEnWekkers.wekkers.isEmpty()
        itinerary.viaStationCode = null
        itinerary.outboundConnection = reis.getTrip().getCtxRecon()
        itinerary.returnConnection = null
        itinerary.disablePremiumTrains = reis.travelRequest.excludeHighSpeedTrains
        itinerary.disableNormalFareRules = reis.travelRequest.isYearCard()
        val days = MijnReisHerhaalDagenHelper.herhaalDagenToRepeatSchedule(reis)
        val departureTime = reis.getPlannedTripDepartureTime()
        val arrivalTime = reis.getPlannedTripArrivalTime()
        itinerary.outboundSchedule = makeSchedule(days, departureTime, arrivalTime)
        itinerary.returnSchedule = null
        val delayBeforeNotification = getDelayBeforeNotifcationInSeconds(reis)
        itinerary.notifications = allNotifications(delayBeforeNotification)
        itinerary.id = reis.itenaryId
        // Without a version, this field is left as Itinerary() set it.
        if (version != null) {
            itinerary.version = version.toLong()
        }
        return itinerary
    }


    fun saveItenary(userId: String, itinerary: Itinerary): Observable<Itinerary> {
        // An empty id means the itinerary is new and is created. Otherwise the existing one is
        // updated under its id.
        return if (StringUtil.isEmpty(itinerary.id)) {
            trajectBewakingApi.saveItineraryRx(userId, itinerary)
        } else trajectBewakingApi.updateItineraryRx(userId, itinerary.id!!, itinerary)
    }

    /**
     * Uses the same null-id handling as deleteItenary.
     */
    fun snooze(userId: String?, itineraryId: String?, snooze: Boolean): Observable<Void> {
        if (userId == null) {
            return Observable.error(IllegalArgumentException("UserId is null"))
        }
        if (itineraryId == null) {
            return Observable.error(IllegalArgumentException("itineraryId is null"))
        }
        return trajectBewakingApi.snooze(userId, itineraryId, snooze)
    }

}
