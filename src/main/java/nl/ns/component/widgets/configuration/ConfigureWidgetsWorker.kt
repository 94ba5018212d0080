/*
 * Background WorkManager job that seeds or migrates the "dynamicCards" widget list and then
 * updates the ticket card. doWork first calls ensureDefaultWidgets. On the first run, tracked by a
 * boolean property, it stores a favorite-locations widget at position 0 and a history widget at
 * position 1. On later runs it swaps a direct-naar widget for that same pair. It then starts an
 * RxJava stream on the io scheduler that keeps today's current tickets and passes them to
 * TicketCardHelper, and it returns success without waiting for that stream.
 */
package nl.ns.component.widgets.configuration

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import hirondelle.date4j.DateTime
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.CancellationException
import nl.ns.component.common.util.Constants
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository
import nl.ns.lib.usetickets.legacy.domain.model.CurrentAndPastTickets
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConfigureWidgetsWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    private val propertyService: PropertyService by inject()

    private val widgetConfigurationRepository: WidgetConfigurationRepository by inject()

    private val ticketsRepository: TicketsRepository by inject()

    /**
     * The time is read once when the stream is built, so every emission is filtered against that
     * moment.
     */
    private fun observeTicketCards() =
        DateTime.now(Constants.DEFAULT_TIMEZONE).let { currentTime ->
            ticketsRepository.getCurrentAndPastTickets()
                .subscribeOn(Schedulers.io())
                .map { tickets ->
                    filterTicketsForToday(currentTime, tickets)
                }
                .subscribe({ tickets ->
                    TicketCardHelper.insertOrRemoveTicketCard(widgetConfigurationRepository, tickets)
                }, {})
        }

    private fun ensureDefaultWidgets() {
        // This is the first time this method was run, persist default widgets
        if (propertyService.getPropertyAsBoolean(FIRST_TIME_STARTUP, true)) {
            // The flag is cleared before the widgets are written, so later runs take the migration
            // branch even if this write fails.
            propertyService.setPropertyAsBoolean(FIRST_TIME_STARTUP, false)

            persistDefaultWidgets()

            return
        }

        // Migrate users who had the direct naar widget
        widgetConfigurationRepository.getCurrentWidgets("dynamicCards")
            .firstOrNull { it.widgetType == WidgetType.DIRECT_NAAR }
            ?.let {
                // Only the first direct-naar widget is replaced. A MaximumWidgetsReachedException
                // here is not caught and makes doWork return failure.
                widgetConfigurationRepository.removeWidget(it, "dynamicCards")
                widgetConfigurationRepository.persistWidget(
                    WidgetConfiguration(
                        WidgetType.FAVORITE_LOCATIONS,
                        UUID.randomUUID().toString(),
                        0
                    ),
                    "dynamicCards"
                )
                widgetConfigurationRepository.persistWidget(
                    WidgetConfiguration(
                        WidgetType.HISTORY,
                        UUID.randomUUID().toString(),
                        1
                    ),
                    "dynamicCards"
                )
            }
    }

    private fun persistDefaultWidgets() {
        // If the limit is hit on the first write, the history widget is not attempted, and
        // first-run setup still counts as done.
        try {
            widgetConfigurationRepository.persistWidget(
                WidgetConfiguration(
                    WidgetType.FAVORITE_LOCATIONS,
                    UUID.randomUUID().toString(),
                    0
                ),
                "dynamicCards"
            )
            widgetConfigurationRepository.persistWidget(
                WidgetConfiguration(
                    WidgetType.HISTORY,
                    UUID.randomUUID().toString(),
                    1
                ),
                "dynamicCards"
            )
        } catch (_: MaximumWidgetsReachedException) {
        }
    }

    override suspend fun doWork() =
        try {
            ensureDefaultWidgets()
            observeTicketCards()

            Result.success()
        } catch (cancellationException: CancellationException) {
            // Rethrown so that cancelling the work propagates instead of being reported as a
            // failure.
            throw cancellationException
        } catch (exception: Exception) {
            Result.failure()
        }


    companion object {
        const val FIRST_TIME_STARTUP = "firstTimeStartup"

        fun createRequest() =
            OneTimeWorkRequest.Builder(ConfigureWidgetsWorker::class.java).build()

        /**
         * Only current tickets are checked, so past tickets never reach the ticket card.
         */
        private fun filterTicketsForToday(
            currentTime: DateTime,
            currentAndPastTickets: CurrentAndPastTickets
        ) = currentAndPastTickets.currentTickets.filter { ticket -> ticket.isForToday(currentTime) }
    }
}
