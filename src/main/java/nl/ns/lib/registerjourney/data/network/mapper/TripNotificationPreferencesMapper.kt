/*
 * Converts registration DTOs into domain Registrations and back. A payload list is mapped element
 * by element through the single-registration mapper. Two extension functions, chosen by receiver
 * type, translate repeat days between a response object of seven day flags and a list of
 * TripRepeatOption. The conversion is not fully symmetric: one domain preference is always set to
 * false on read and is not written back.
 */
package nl.ns.lib.registerjourney.data.network.mapper

import nl.ns.lib.registerjourney.data.network.response.RegistrationResponse
import nl.ns.lib.registerjourney.data.network.response.RegistrationResponseRepresentation
import nl.ns.lib.registerjourney.data.network.response.TripNotificationPreferencesResponse
import nl.ns.lib.registerjourney.data.network.response.TripRepeatPreferencesResponse
import nl.ns.lib.registerjourney.domain.model.NotificationPreferences
import nl.ns.lib.registerjourney.domain.model.Registration
import nl.ns.lib.registerjourney.domain.model.TripRepeatOption
import nl.ns.core.travelplanner.domain.model.CtxRecon

/**
 * Mapper for mapping network response DTOs to domain models and vice versa.
 */
internal class TripNotificationPreferencesMapper {

  /**
   * Keeps payload order, and an empty payload yields an empty list.
   */
  fun map(data: RegistrationResponseRepresentation): List<Registration> = data.payload.map { map(it) }

  /**
   * Wraps the raw ctxRecon string in CtxRecon. The eighth NotificationPreferences argument is
   * passed by position as a fixed false and is not read from the response. A null repeatOn becomes
   * an empty list.
   */
  fun map(data: RegistrationResponse): Registration = Registration(
      id = data.id,
      ctxRecon = CtxRecon(data.ctxRecon),
      notificationPreferences = NotificationPreferences(
        crowdedness = data.notifications.wantsCrowdedTrainNotification,
        delay = data.notifications.wantsDelayedNotification,
        trackChange = data.notifications.wantsTrackChangedNotification,
        journeyCancelled = data.notifications.wantsJourneyCancelledNotification,
        transferAdvice = data.notifications.wantsTransferAdviceNotification,
        departure = data.notifications.wantsDepartureNotification,
        arrival = data.notifications.wantsArrivalNotification,
        false,
        minutesInAdvance = data.notifications.minutesBeforeReceivingScheduledNotification,
        tripRepeatPreferences = data.repeatOn.map(),
      ),
    )

  /**
   * The reverse direction unwraps ctxRecon through value and drops the fixed-false preference.
   * Repeat days always produce a complete set of seven flags.
   */
  fun map(data: Registration): RegistrationResponse = RegistrationResponse(
      id = data.id,
      notifications = TripNotificationPreferencesResponse(
        wantsCrowdedTrainNotification = data.notificationPreferences.crowdedness,
        wantsDelayedNotification = data.notificationPreferences.delay,
        wantsTrackChangedNotification = data.notificationPreferences.trackChange,
        wantsJourneyCancelledNotification = data.notificationPreferences.journeyCancelled,
        wantsTransferAdviceNotification = data.notificationPreferences.transferAdvice,
        wantsDepartureNotification = data.notificationPreferences.departure,
        wantsArrivalNotification = data.notificationPreferences.arrival,
        minutesBeforeReceivingScheduledNotification = data.notificationPreferences.minutesInAdvance,
      ),
      repeatOn = data.notificationPreferences.tripRepeatPreferences.map(),
      ctxRecon = data.ctxRecon.value,
    )

  /**
   * Adds days in Monday-to-Sunday order whatever the source, so flags set for Monday and Friday
   * give [MONDAY, FRIDAY]. A null receiver gives an empty list.
   */
  fun TripRepeatPreferencesResponse?.map(): List<TripRepeatOption> {
    if (this == null) return emptyList()
    return buildList {
      if (monday) {
        add(TripRepeatOption.MONDAY)
      }
      if (tuesday) {
        add(TripRepeatOption.TUESDAY)
      }
      if (wednesday) {
        add(TripRepeatOption.WEDNESDAY)
      }
      if (thursday) {
        add(TripRepeatOption.THURSDAY)
      }
      if (friday) {
        add(TripRepeatOption.FRIDAY)
      }
      if (saturday) {
        add(TripRepeatOption.SATURDAY)
      }
      if (sunday) {
        add(TripRepeatOption.SUNDAY)
      }
    }
  }

  /**
   * Each day flag is true only if the list contains that day, so an empty list gives all false.
   * Order and duplicates are lost: [FRIDAY, MONDAY, MONDAY] sets two flags and maps back as
   * [MONDAY, FRIDAY].
   */
  fun List<TripRepeatOption>.map(): TripRepeatPreferencesResponse = TripRepeatPreferencesResponse(
    monday = contains(TripRepeatOption.MONDAY),
    tuesday = contains(TripRepeatOption.TUESDAY),
    wednesday = contains(TripRepeatOption.WEDNESDAY),
    thursday = contains(TripRepeatOption.THURSDAY),
    friday = contains(TripRepeatOption.FRIDAY),
    saturday = contains(TripRepeatOption.SATURDAY),
    sunday = contains(TripRepeatOption.SUNDAY),
  )
}
