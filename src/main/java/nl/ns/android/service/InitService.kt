/*
 * Runs one-time start-up work for the process: it seeds or migrates the Home screen cards stored
 * under the "dynamicCards" tag, shows or removes a ticket card based on today's mobile tickets,
 * and queues two background jobs. init does this at most once per process, and later calls do
 * nothing. Card setup runs on the caller's thread. The ticket lookup runs on the RxJava io
 * scheduler, and the jobs are queued from a separate plain thread.
 */
package nl.ns.android.service

import android.content.Context

import com.birbit.android.jobqueue.JobManager

import hirondelle.date4j.DateTime

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.UUID

import nl.ns.android.mobiletickets.repository.MobileTicketsRepository
import nl.ns.android.mobiletickets.util.TicketCardHelper
import nl.ns.android.pushmessaging.fcm.topics.UnsubscribeFromExpiredTopicsJob
import nl.ns.android.trajectbewaking.jobs.RemoveTrajectenMarkForDeletionJob
import nl.ns.component.common.legacy.baseactivity.InitServiceInterface
import nl.ns.component.common.util.Constants
import nl.ns.component.widgets.mijnns.configuration.MaximumWidgetsReachedException
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

object InitService : InitServiceInterface, KoinComponent {

    private const val FIRST_TIME_STARTUP = "firstTimeStartup"
    private const val CARD_TAG = "dynamicCards"

    /**
     * Held only in memory, so it resets with the process. The persisted first-startup property is
     * what survives restarts.
     */
    private var didInitialize = false

    private val propertyService = PropertyServiceImpl()
    private val repository: WidgetConfigurationRepository by inject()
    private val mobileTicketsRepository: MobileTicketsRepository by inject()
    private val jobManager: JobManager by inject()

    override fun init(context: Context) {
        if (!didInitialize) {
            Timber.i("Initializing")

            // Set before any step runs, so a repeated call skips everything, even if an earlier
            // step threw.
            didInitialize = true

            // Used for settings 'cards' on the Home screen
            firstTimeInitialisation()

            addTicketCardIfTicketsForTodayArePresent()

            // Jobs are queued off the caller's thread. The context passed to init is captured by
            // the unsubscribe job.
            Thread {
                this.jobManager.addJobInBackground(RemoveTrajectenMarkForDeletionJob())
                this.jobManager.addJobInBackground(UnsubscribeFromExpiredTopicsJob(context))

                try {
                    Thread.sleep(10000)
                } catch (ignored: InterruptedException) {
                }
            }.start()
        }
    }

    /**
     * Keeps the current tickets that are for today and hands that list, which may be empty, to
     * TicketCardHelper. The helper decides whether the card is inserted or removed. init does not
     * keep the returned Disposable. Stream errors go to an empty handler, so they are dropped.
     */
    private fun addTicketCardIfTicketsForTodayArePresent(): Disposable {
        // Taken once per call, so every later emission is compared against this same moment.
        val now = DateTime.now(Constants.DEFAULT_TIMEZONE)

        return mobileTicketsRepository.currentAndPastTickets
            .subscribeOn(Schedulers.io())
            .map { it.currentTickets.filter { ticket ->  ticket.isForToday(now) } }
            .subscribe({ list -> TicketCardHelper.insertOrRemoveTicketCard(list) }, {})
    }

    private fun firstTimeInitialisation() {
        // Defaults to true when nothing is stored, so a fresh install takes the else branch.
        val firstTimeStartup = propertyService.getPropertyAsBoolean(FIRST_TIME_STARTUP, true)
        if (!firstTimeStartup) {
            // when it is not the first time, replace the DIRECT_NAAR card with 'Favourite locations' & 'History'
            val dailyCard = repository.retrieveWidgets(CARD_TAG)
                .firstOrNull { it.widgetType == WidgetType.DIRECT_NAAR }

            // Only the first DIRECT_NAAR card is handled. It is removed, then Favourite locations
            // (order 0) and History (order 1) are added. With no such card, the stored cards stay
            // as they are.
            if (dailyCard != null) {
                // replace daily card with favourite locations and history
                repository.removeWidget(dailyCard, CARD_TAG)
                repository.persistWidget(
                    WidgetConfiguration(
                        widgetType = WidgetType.FAVORITE_LOCATIONS,
                        id = UUID.randomUUID().toString(),
                        order = 0
                    ),
                    CARD_TAG
                )

                repository.persistWidget(
                    WidgetConfiguration(
                        widgetType = WidgetType.HISTORY,
                        id = UUID.randomUUID().toString(),
                        order = 1
                    ),
                    CARD_TAG
                )
            }
        } else {
            // this will only happen on the first startup
            propertyService.setPropertyAsBoolean(FIRST_TIME_STARTUP, false)
            // The flag is written before the cards are inserted. If inserting fails, the defaults
            // are not attempted again on a later start.
            insertDefaultCards()
        }
    }

    /**
     * Persists Favourite locations at order 0, then History at order 1. Both share one try block,
     * so if the first persist hits the widget limit, History is skipped too. Any card that was not
     * added stays missing.
     */
    private fun insertDefaultCards() {
        try {
            // 'Favourite locations' widget
            repository.persistWidget(
                WidgetConfiguration(
                    widgetType = WidgetType.FAVORITE_LOCATIONS,
                    id = UUID.randomUUID().toString(),
                    order = 0
                ),
                CARD_TAG
            )
            repository.persistWidget(
                WidgetConfiguration(
                    widgetType = WidgetType.HISTORY,
                    id = UUID.randomUUID().toString(),
                    order = 1
                ),
                CARD_TAG
            )
        } catch (e: MaximumWidgetsReachedException) {
            // the default cards are simply not added
        }
    }
}
