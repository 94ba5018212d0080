/*
 * Keeps the active-booking foreground notification in step with booking details. Each emission
 * from observeBookingDetails is mapped to a notification message or null. A message is shown with
 * its title and subtitle resolved against the context. Null stops the service.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import android.content.Context
import kotlinx.coroutines.flow.map
import nl.ns.feature.welnetia.sharedmodality.use.mapper.ActiveBookingNotificationMessageMapper
import nl.ns.framework.application.LiveActivitiesCounter
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveBookingDetails

/**
 * The context is used both to resolve notification texts and to start or stop
 * ActiveBookingForegroundService.
 */
internal class InitializeActiveBookingForegroundService(
    private val context: Context,
    private val liveActivitiesCounter: LiveActivitiesCounter,
    private val observeBookingDetails: ObserveBookingDetails,
    private val activeBookingNotificationMessageMapper: ActiveBookingNotificationMessageMapper,
) {
    /**
     * Suspends for as long as the booking-details flow emits, so it returns only when that flow
     * completes. Because also returns its receiver, the elvis branch runs only when the mapped
     * message is null. hasBackStack is read fresh for each emission, so with liveActivities at 0
     * it is false and with 2 it is true.
     */
    suspend operator fun invoke() =
        observeBookingDetails()
            .map { bookingDetails -> activeBookingNotificationMessageMapper.map(bookingDetails) }
            .collect { message ->
                message
                    ?.also { notification ->
                        ActiveBookingForegroundService.showMessage(
                            context = context,
                            hasBackStack = liveActivitiesCounter.liveActivities > 0,
                            title = notification.title.resolve(context),
                            subtitle = notification.subtitle.resolve(context),
                        )
                    }
                    ?: ActiveBookingForegroundService.stopService(context)
            }
}
