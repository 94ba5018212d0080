/*
 * Refreshes one home-screen widget that shows the next two trips for a saved journey. invoke reads
 * the stored travel request for the widget id. If none is found it shows an unrecoverable state;
 * otherwise it shows a loading state, queries GetMivaTec, and renders either two upcoming trips or
 * an error. Every state starts from a fresh RemoteViews built by createWidgetView, which also
 * wires the refresh click, and is pushed through the private updateWidget overload. The public
 * updateWidget wraps invoke in an Rx Completable.
 */
package nl.ns.android.widget.mijntraject.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.ColorInt
import androidx.core.app.PendingIntentCompat
import androidx.core.content.ContextCompat

import io.reactivex.Completable
import io.reactivex.annotations.CheckReturnValue

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.rx2.rxCompletable

import nl.ns.android.mivatec.mapper.TravelRequestMapper
import nl.ns.android.widget.mijntraject.domain.MijnTrajectReisVraag
import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.planner.formatter.FormattedDuration.Companion.toFormattedDuration
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.startup.deeplink.DeeplinkActivity
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.storage.PropertyService
import nl.ns.lib.locations.Station
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec
import nl.ns.spaghetti.R

import timber.log.Timber

/**
 * Holds only injected dependencies and an immutable formatter, so calls for different widget ids
 * share no mutable state.
 */
class MyRoutesWidgetUpdater(
    private val appContext: Context,
    private val getMivaTec: GetMivaTec,
    private val travelRequestMapper: TravelRequestMapper,
    private val propertyService: PropertyService,
    private val analyticsTracker: AnalyticsTracker
) {
    /**
     * A 24-hour clock pattern, for example 07:05 or 18:42, used for departure and arrival times
     * and for the refresh time.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Each update replaces the whole widget view with this one. Any visibility a caller does not
     * set therefore falls back to the layout's default.
     */
    private fun createWidgetView(widgetId: Int): RemoteViews {
        return RemoteViews(appContext.packageName, R.layout.widget_mijn_traject).also { widgetView ->
            widgetView.setOnRefreshClickListener(widgetId)
        }
    }

    /**
     * Reads the MijnTrajectReisVraag stored under the key derived from widgetId. Returns null when
     * nothing is stored or it holds no travelRequest; the mapper runs only when a request is
     * present.
     */
    private fun findTravelRequest(widgetId: Int): TravelRequest? {
        return propertyService.getObjectProperty<MijnTrajectReisVraag>(MijnTrajectReisVraag.createKey(widgetId))?.travelRequest?.let(travelRequestMapper::map)
    }

    @ColorInt
    private fun getDelayTextColor(trip: Trip): Int {
        return if (trip.hasCancelledLegs)
            ContextCompat.getColor(appContext, nl.ns.nessie.components.R.color.TextGhost)
        else
            ContextCompat.getColor(appContext, nl.ns.nessie.components.R.color.TextAlert)
    }

    @ColorInt
    private fun getRegularTextColor(trip: Trip): Int {
        return if (trip.hasCancelledLegs)
            ContextCompat.getColor(appContext, nl.ns.nessie.components.R.color.TextGhost)
        else
            ContextCompat.getColor(appContext, nl.ns.nessie.components.R.color.TextDefault)
    }

    /**
     * Loading is shown with the original request, while the query and a successful render use the
     * copy. The header only reads origin and destination, which the copy keeps.
     */
    private suspend fun refreshMivaTec(
        widgetId: Int,
        travelRequest: TravelRequest
    ) {
        // Copy of the request without the stored date/time
        val copy = travelRequest.copy(dateTime = null)
        showLoading(widgetId, travelRequest)
        getMivaTec(preferredTravelRequest = copy).apply {
            when (this) {
                is MivaTecResult.Success -> showMivaTec(copy, data, widgetId)
                is MivaTecResult.Error -> showError(widgetId)
            }
        }
    }

    /**
     * Draws the clock icon and the trip duration into the first or second slot, both in the
     * regular tint.
     */
    private fun RemoteViews.renderDuration(
        trip: Trip,
        isFirst: Boolean
    ) {
        val tint = getRegularTextColor(trip)
        val durationIconId = if (isFirst) R.id.duration_icon_first else R.id.duration_icon_second

        setImageViewIcon(
            durationIconId,
            Icon.createWithResource(
                appContext,
                nl.ns.nessie.icons.R.drawable.ic_nes_16x16_clock
            ).setTint(tint)
        )

        // Prefers the actual duration, then the planned one converted to Int, then 0. For example,
        // a null actual duration with 95 planned minutes formats 95 as HoursColonMinutes.
        val formattedDuration = (
            trip.actualDurationInMinutes
                ?: trip.plannedDurationInMinutes?.toInt()
                ?: 0
        ).toFormattedDuration(appContext, FormattedDuration.Type.HoursColonMinutes)

        val durationId = if (isFirst) R.id.duration_first else R.id.duration_second

        setTextViewText(durationId, formattedDuration.text)
        setContentDescription(durationId, formattedDuration.contentDescription)
        setTextColor(durationId, tint)
    }

    /**
     * Shows the platform of the first leg's origin, or "?" when it is null. The trip must have at
     * least one leg, because first() throws on an empty list.
     */
    private fun RemoteViews.renderTrack(
        trip: Trip,
        isFirst: Boolean
    ) {
        val tint = getRegularTextColor(trip)
        val trackIconId = if (isFirst) R.id.track_icon_first else R.id.track_icon_second

        setImageViewIcon(
            trackIconId,
            Icon.createWithResource(appContext, nl.ns.nessie.icons.R.drawable.ic_nes_16x16_platform).setTint(tint)
        )

        val trackId = if (isFirst) R.id.track_first else R.id.track_second

        // get the track from the first departure station
        setTextViewText(trackId, trip.legs.first().origin.track ?: "?")
        setTextColor(trackId, tint)
    }

    /**
     * Writes the transfer count as plain digits, for example 0 or 2, next to the transfer icon.
     */
    private fun RemoteViews.renderTransfers(
        trip: Trip,
        isFirst: Boolean
    ) {
        val tint = getRegularTextColor(trip)
        val transferIconId = if (isFirst) R.id.transfer_icon_first else R.id.transfer_icon_second

        setImageViewIcon(
            transferIconId,
            Icon.createWithResource(appContext, nl.ns.nessie.icons.R.drawable.ic_nes_16x16_transfer).setTint(tint)
        )

        val transferId = if (isFirst) R.id.transfer_first else R.id.transfer_second

        setTextViewText(transferId, trip.transfers.toString())
        setTextColor(transferId, tint)
    }

    /**
     * Makes the shared divider and trip list visible, then the row chosen by isFirst. The isFirst
     * flag picks the _first or _second view ids in every render helper below.
     */
    private fun RemoteViews.renderTrip(
        trip: Trip,
        isFirst: Boolean
    ) {
        setViewVisibility(R.id.rowDivider, View.VISIBLE)
        setViewVisibility(R.id.travelAdvices, View.VISIBLE)
        setViewVisibility(if (isFirst) R.id.reismogelijk_first else R.id.reismogelijk_second, View.VISIBLE)
        renderTripOrigin(trip, isFirst)
        renderTripDestination(trip, isFirst)
        renderTripIcons(trip, isFirst)
        renderTrack(trip, isFirst)
        renderDuration(trip, isFirst)
        renderTransfers(trip, isFirst)
    }

    /**
     * The planned arrival time falls back to an empty string when it is null. The delay comes from
     * the last leg's destination: 4 shows "+4", while 0 or less hides the label as INVISIBLE, so
     * it keeps its space.
     */
    private fun RemoteViews.renderTripDestination(
        trip: Trip,
        isFirst: Boolean
    ) {
        val aankomtijd = if (isFirst) R.id.aankomstTijd_first else R.id.aankomstTijd_second

        setTextViewText(aankomtijd, trip.arrivalPlannedDateTime?.format(timeFormatter) ?: "")
        setTextColor(aankomtijd, getRegularTextColor(trip))

        val aankomstVertraging = if (isFirst) R.id.aankomstVertraging_first else R.id.aankomstVertraging_second

        setTextColor(aankomstVertraging, getDelayTextColor(trip))

        if (trip.legs.last().destination.delayInMinutes > 0) {
            setViewVisibility(aankomstVertraging, View.VISIBLE)
            setTextViewText(aankomstVertraging, "+${trip.legs.last().destination.delayInMinutes}")
        } else {
            setViewVisibility(aankomstVertraging, View.INVISIBLE)
        }
    }

    /**
     * The arrow icon is always set. The alert icon appears only for a disturbed leg; otherwise it
     * is GONE, which collapses its space.
     */
    private fun RemoteViews.renderTripIcons(
        trip: Trip,
        isFirst: Boolean
    ) {
        val tint = getRegularTextColor(trip)
        val pijltje = if (isFirst) R.id.pijltje_first else R.id.pijltje_second

        setImageViewIcon(
            pijltje,
            Icon.createWithResource(appContext, nl.ns.nessie.icons.R.drawable.ic_nes_16x16_arrow_right).setTint(tint)
        )

        val storingImage = if (isFirst) R.id.storingImage_first else R.id.storingImage_second

        if (trip.hasDisturbedLeg) {
            setImageViewIcon(
                storingImage,
                Icon.createWithResource(appContext, nl.ns.nessie.components.R.drawable.ic_nes_16x16_alert)
                    .setTint(getDelayTextColor(trip))
            )
            setViewVisibility(storingImage, View.VISIBLE)
        } else {
            setViewVisibility(storingImage, View.GONE)
        }
    }

    /**
     * Mirrors renderTripDestination, using the planned departure time and the first leg's origin
     * delay.
     */
    private fun RemoteViews.renderTripOrigin(
        trip: Trip,
        isFirst: Boolean
    ) {
        val vertrekTijd = if (isFirst) R.id.vertrekTijd_first else R.id.vertrekTijd_second

        setTextViewText(vertrekTijd, trip.departurePlannedDateTime?.format(timeFormatter) ?: "")
        setTextColor(vertrekTijd, getRegularTextColor(trip))

        val vertrekVertraging = if (isFirst) R.id.vertrekVertraging_first else R.id.vertrekVertraging_second

        setTextColor(vertrekVertraging, getDelayTextColor(trip))

        // get the departure delay from the first leg
        if (trip.legs.first().origin.delayInMinutes > 0) {
            setViewVisibility(vertrekVertraging, View.VISIBLE)
            setTextViewText(vertrekVertraging, "+${trip.legs.first().origin.delayInMinutes}")
        } else {
            setViewVisibility(vertrekVertraging, View.INVISIBLE)
        }
    }

    /**
     * Adding 6630 to the widget id gives each widget its own broadcast request code.
     * FLAG_CANCEL_CURRENT replaces any earlier intent for that code, and false requests an
     * immutable PendingIntent.
     */
    private fun RemoteViews.setOnRefreshClickListener(widgetId: Int) {
        setOnClickPendingIntent(
            R.id.reloadLayout,
            PendingIntentCompat.getBroadcast(
                appContext,
                widgetId + 6630,
                MyRoutesWidgetUpdateBroadcastReceiver.createIntent(appContext, widgetId),
                PendingIntent.FLAG_CANCEL_CURRENT,
                false
            )
        )
    }

    /**
     * When the trip has no shareUrl, the click is left unset. The offset 4232 keeps these request
     * codes apart from the refresh ones for the same widget.
     */
    private fun RemoteViews.setOnTripClickListener(trip: Trip, widgetId: Int) {
        val shareUrl = trip.shareUrl ?: return
        setOnClickPendingIntent(
            R.id.travelAdvices,
            PendingIntentCompat.getActivity(
                appContext,
                widgetId + 4232,
                Intent(appContext, DeeplinkActivity::class.java)
                    .setData(Uri.parse(shareUrl.url + "&advice=true")),
                PendingIntent.FLAG_CANCEL_CURRENT,
                false
            )
        )
    }

    /**
     * Shows the done state with the reload message, and hides both the progress indicator and the
     * trip list.
     */
    private fun showError(widgetId: Int) {
        createWidgetView(widgetId).apply {
            setViewVisibility(R.id.progressDone, View.VISIBLE)
            setViewVisibility(R.id.reloadMessage, View.VISIBLE)
            setViewVisibility(R.id.progressLoading, View.GONE)
            setViewVisibility(R.id.travelAdvices, View.GONE)
        }.let {
            updateWidget(widgetId, it)
        }
    }

    /**
     * The header is filled in right away, so the route is visible while the network call runs.
     */
    private fun showLoading(widgetId: Int, travelRequest: TravelRequest) {
        createWidgetView(widgetId).apply {
            updateHeader(travelRequest)
            setViewVisibility(R.id.progressDone, View.GONE)
            setViewVisibility(R.id.reloadMessage, View.GONE)
            setViewVisibility(R.id.progressLoading, View.VISIBLE)
        }.let {
            updateWidget(widgetId, it)
        }
    }

    /**
     * Keeps only trips whose planned departure is after now; a null departure counts as not after.
     * It then takes the first two. For example, from three trips where the first has already left,
     * the next two are shown.
     */
    private fun showMivaTec(
        travelRequest: TravelRequest,
        mivaTec: MivaTec,
        widgetId: Int
    ) {
        mivaTec.trips
            .filter { it.departurePlannedDateTime?.isAfter(ZonedDateTime.now()) == true }
            .take(2)
            .let {
            // Exactly two trips are needed to fill both rows. With fewer, a warning is logged and
            // the error state is shown instead.
            if (it.size == 2) {
                createWidgetView(widgetId).apply {
                    setViewVisibility(R.id.progressDone, View.VISIBLE)
                    setViewVisibility(R.id.reloadMessage, View.GONE)
                    setViewVisibility(R.id.progressLoading, View.GONE)
                    setViewVisibility(R.id.travelAdvices, View.VISIBLE)

                    // Shows when this refresh happened, not the time of a trip.
                    setTextViewText(R.id.train_time, ZonedDateTime.now().format(timeFormatter))

                    // Only the first trip's link is attached, to the whole travelAdvices area.
                    setOnTripClickListener(it[0], widgetId)
                    updateHeader(travelRequest)
                    renderTrip(it.first(), true)
                    renderTrip(it.last(), false)
                }.let { widgetView ->
                    updateWidget(widgetId, widgetView)
                }
            } else {
                Timber.w(IllegalArgumentException("Not enough trips in the travel advice"))
                showError(widgetId)
            }
        }
    }

    /**
     * Used when no stored request exists. Only the unrecoverable message stays visible, because
     * the refresh would find nothing to load either.
     */
    private fun showUnrecoverableError(widgetId: Int) {
        createWidgetView(widgetId).apply {
            setViewVisibility(R.id.progressDone, View.GONE)
            setViewVisibility(R.id.reloadMessage, View.GONE)
            setViewVisibility(R.id.progressLoading, View.GONE)
            setViewVisibility(R.id.travelAdvices, View.GONE)
            setViewVisibility(R.id.unrecoverableMessage, View.VISIBLE)
        }.let {
            updateWidget(widgetId, it)
        }
    }

    /**
     * Casts origin and destination to Station; any other location type throws ClassCastException.
     * Full names are used when their combined length is under 30. For example, 12 + 20 = 32
     * characters switches both sides to names.middle.
     */
    private fun RemoteViews.updateHeader(travelRequest: TravelRequest) {
        val from = travelRequest.origin as Station
        val to = travelRequest.destination as Station

        from.name.let { fromName ->
            to.name.let { toName ->
                if (fromName.length + toName.length < 30) {
                    setTextViewText(R.id.from, fromName)
                    setTextViewText(R.id.to, toName)
                } else {
                    setTextViewText(R.id.from, from.names.middle)
                    setTextViewText(R.id.to, to.names.middle)
                }
            }
        }
    }

    /**
     * The entry point for one widget: it either refreshes from the stored request or shows the
     * unrecoverable state.
     */
    suspend operator fun invoke(widgetId: Int) {
        val travelRequest = findTravelRequest(widgetId)

        if (travelRequest != null) {
            // The reload event is tracked only when a stored request exists.
            analyticsTracker.trackLegacyEvent("reisadvies", "widget", "reload", 1)
            refreshMivaTec(widgetId, travelRequest)
        } else {
            showUnrecoverableError(widgetId)
        }
    }

    /**
     * rxCompletable is cold, so invoke runs only when the returned Completable is subscribed. The
     * annotation flags callers that drop it.
     */
    @CheckReturnValue
    fun updateWidget(widgetId: Int): Completable = rxCompletable {
        invoke(widgetId)
    }

    /**
     * Pushes a finished view to the system for this widget id. Every show* method ends here.
     */
    private fun updateWidget(widgetId: Int, widgetView: RemoteViews) {
        AppWidgetManager.getInstance(appContext).updateAppWidget(widgetId, widgetView)
    }
}
