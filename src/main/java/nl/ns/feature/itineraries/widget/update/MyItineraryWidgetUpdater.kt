/*
 * Refreshes one home-screen widget with the next two departures between a saved origin and
 * destination station. The invoke entry looks up the saved itinerary for the widget id and
 * resolves both station codes. It then pushes a loading state, asks GetMivaTec for travel advice,
 * and pushes a two-trip view, an error view or an unrecoverable view. Every state builds a fresh
 * RemoteViews from the same layout, wires the reload click, sets section visibilities through
 * setupView and hands the result to AppWidgetManager. Because each push replaces the widget's
 * views, each state sets everything it shows; the only instance state is the shared time
 * formatter.
 */
package nl.ns.feature.itineraries.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.drawable.Icon
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.PendingIntentCompat
import androidx.core.content.ContextCompat

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import nl.ns.component.planner.formatter.FormattedDuration
import nl.ns.component.planner.formatter.FormattedDuration.Companion.toFormattedDuration
import nl.ns.feature.itineraries.R
import nl.ns.feature.itineraries.widget.configuration.MyItineraryWidgetClickReceiver
import nl.ns.feature.itineraries.widget.data.MyItinerary
import nl.ns.feature.itineraries.widget.data.MyItineraryWidgetRepository
import nl.ns.lib.locations.Station
import nl.ns.lib.locations.StationCode
import nl.ns.lib.locations.stations.GetStationByCode
import nl.ns.lib.mivatec.domain.model.MivaTec
import nl.ns.lib.mivatec.domain.model.MivaTecResult
import nl.ns.lib.mivatec.domain.model.TravelRequest
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.components.R as DesignR
import nl.ns.nessie.icons.R as IconsR

import timber.log.Timber

/**
 * Holds no per-widget state, so one instance can refresh any widget id; all widget data comes from
 * the repository and station lookup on each call.
 */
internal class MyItineraryWidgetUpdater(
    private val appContext: Context,
    private val getMivaTec: GetMivaTec,
    private val getStationByCode: GetStationByCode,
    private val myItineraryWidgetRepository: MyItineraryWidgetRepository,
) {
    /**
     * A widget with no saved itinerary gets the unrecoverable view and no advice request is made.
     */
    suspend operator fun invoke(widgetId: Int) {
        val itinerary = myItineraryWidgetRepository.find(widgetId)
        if (itinerary == null) {
            showUnrecoverable(widgetId)
        } else {
            loadAndShowAdvice(widgetId, itinerary)
        }
    }

    /**
     * Order matters: stations are resolved first, then the loading view is pushed, and only then
     * is the advice requested, so the loading state is visible while the request runs.
     */
    private suspend fun loadAndShowAdvice(widgetId: Int, itinerary: MyItinerary) {
        val fromStation = getStationByCode(StationCode(itinerary.originStationCode))
        val toStation = getStationByCode(StationCode(itinerary.destinationStationCode))

        // An unknown origin or destination code ends here without showing the loading view,
        // because the itinerary itself cannot be shown.
        if (fromStation == null || toStation == null) {
            showUnrecoverable(widgetId)
            return
        }

        val request = TravelRequest(
            origin = fromStation,
            destination = toStation,
            dateTime = null,
        )

        showLoading(widgetId, fromStation, toStation)

        // A null result is handled the same as MivaTecResult.Error, so both give the error view
        // with its reload message.
        when (val result = getMivaTec(preferredTravelRequest = request)) {
            is MivaTecResult.Success -> showTrips(
                fromStation = fromStation,
                toStation = toStation,
                mivaTec = result.data,
                widgetId = widgetId,
            )
            is MivaTecResult.Error, null -> showError(widgetId)
        }
    }

    /**
     * Shows the done indicator and reload message and hides the loading text and advice list;
     * unrecoverableMessage is left at its layout default.
     */
    private fun showError(widgetId: Int) {
        val widgetView = createWidgetViews(widgetId)
        setupView(
            view = widgetView,
            progressDone = View.VISIBLE,
            reloadMessage = View.VISIBLE,
            loadingText = View.GONE,
            mivaTecLayout = View.GONE,
        )
        pushUpdate(widgetId, widgetView)
    }

    /**
     * Binds the station names so the route is visible while loading; the advice list and
     * unrecoverable message keep their layout defaults because setupView receives null for them.
     */
    private fun showLoading(widgetId: Int, fromStation: Station, toStation: Station) {
        val widgetView = createWidgetViews(widgetId)
        bindStationNames(widgetView, fromStation, toStation)
        setupView(
            view = widgetView,
            progressDone = View.GONE,
            reloadMessage = View.GONE,
            loadingText = View.VISIBLE,
        )
        pushUpdate(widgetId, widgetView)
    }

    private fun showTrips(
        fromStation: Station,
        toStation: Station,
        mivaTec: MivaTec,
        widgetId: Int,
    ) {
        // Keeps trips whose planned departure is strictly after the current instant, in the order
        // given, and takes the first two; trips without a planned departure are dropped. Example:
        // trips at 10:05, 10:20 and 10:35 with the time now 10:10 keep 10:20 and 10:35.
        val trips: List<Trip> = mivaTec.trips
            .filter { it.departurePlannedDateTime?.isAfter(ZonedDateTime.now()) == true }
            .take(2)

        // The layout has exactly a first and a second row, so fewer than two upcoming trips logs a
        // warning and falls back to the error view.
        if (trips.size != 2) {
            Timber.w(IllegalArgumentException("Not enough trips in the travel advice"))
            showError(widgetId)
            return
        }

        val widgetView = createWidgetViews(widgetId)
        setupView(
            view = widgetView,
            progressDone = View.VISIBLE,
            reloadMessage = View.GONE,
            loadingText = View.GONE,
            mivaTecLayout = View.VISIBLE,
        )

        // Stamps the moment of this refresh in HH:mm, not a departure time.
        widgetView.setTextViewText(R.id.train_time, ZonedDateTime.now().format(timeFormatter))
        // Only the first trip's share link is attached to the advice area.
        setShareClick(widgetView, trips.first(), widgetId)
        bindStationNames(widgetView, fromStation, toStation)
        // With exactly two trips kept, first() and last() are the two distinct rows.
        bindTrip(widgetView, trips.first(), isFirst = true)
        bindTrip(widgetView, trips.last(), isFirst = false)
        pushUpdate(widgetId, widgetView)
    }

    /**
     * Hides every other state section so only the unrecoverable message remains visible.
     */
    private fun showUnrecoverable(widgetId: Int) {
        val widgetView = createWidgetViews(widgetId)
        setupView(
            view = widgetView,
            progressDone = View.GONE,
            reloadMessage = View.GONE,
            loadingText = View.GONE,
            mivaTecLayout = View.GONE,
            unrecoverableMessage = View.VISIBLE,
        )
        pushUpdate(widgetId, widgetView)
    }

    /**
     * Every state starts from a new RemoteViews of the same layout, and the reload click is
     * attached here so every pushed state carries it.
     */
    private fun createWidgetViews(widgetId: Int): RemoteViews {
        val widgetView = RemoteViews(appContext.packageName, R.layout.widget_my_itinerary)
        setReloadClick(widgetView, widgetId)
        return widgetView
    }

    /**
     * The request code is offset by the widget id, so each widget gets its own broadcast; widget
     * 5, for example, uses 6635. FLAG_CANCEL_CURRENT drops an earlier intent with the same code
     * before creating the new one, and the final false requests an immutable PendingIntent.
     */
    private fun setReloadClick(widgetView: RemoteViews, widgetId: Int) {
        widgetView.setOnClickPendingIntent(
            R.id.reloadLayout,
            PendingIntentCompat.getBroadcast(
                appContext,
                widgetId + 6630,
                MyItineraryWidgetUpdateBroadcastReceiver.createIntent(appContext, widgetId),
                PendingIntent.FLAG_CANCEL_CURRENT,
                false,
            ),
        )
    }

    /**
     * With no share URL the advice area gets no click handler; otherwise the URL has
     * "&advice=true" appended and is routed through MyItineraryWidgetClickReceiver with the widget
     * id.
     */
    private fun setShareClick(widgetView: RemoteViews, trip: Trip, widgetId: Int) {
        trip.shareUrl?.let {
            widgetView.setOnClickPendingIntent(
                R.id.travelAdvices,
                MyItineraryWidgetClickReceiver.buildPendingIntent(appContext, widgetId, "${it.url}&advice=true"),
            )
        }
    }

    /**
     * Full names are used only when their combined length is under 30, for example 12 + 14 = 26;
     * at 20 + 15 = 35 both sides switch to names.middle, never just one side.
     */
    private fun bindStationNames(widgetView: RemoteViews, fromStation: Station, toStation: Station) {
        val stationNames = fromStation.name to toStation.name
        if (stationNames.first.length + stationNames.second.length < 30) {
            widgetView.setTextViewText(R.id.from, stationNames.first)
            widgetView.setTextViewText(R.id.to, stationNames.second)
        } else {
            widgetView.setTextViewText(R.id.from, fromStation.names.middle)
            widgetView.setTextViewText(R.id.to, toStation.names.middle)
        }
    }

    /**
     * updateAppWidget replaces the widget's whole view hierarchy with widgetView.
     */
    private fun pushUpdate(widgetId: Int, widgetView: RemoteViews) {
        val widgetManager = AppWidgetManager.getInstance(appContext)
        widgetManager.updateAppWidget(widgetId, widgetView)
    }

    // Visibilities passed as null are left as the layout defines them
    private fun setupView(
        view: RemoteViews,
        progressDone: Int,
        reloadMessage: Int,
        loadingText: Int,
        mivaTecLayout: Int? = null,
        unrecoverableMessage: Int? = null,
    ) {
        view.setViewVisibility(R.id.progressDone, progressDone)
        view.setViewVisibility(R.id.reloadMessage, reloadMessage)
        view.setViewVisibility(R.id.progressLoading, loadingText)
        mivaTecLayout?.let { view.setViewVisibility(R.id.travelAdvices, it) }
        unrecoverableMessage?.let { view.setViewVisibility(R.id.unrecoverableMessage, it) }
    }

    /**
     * Property initializers run at construction, so the formatter is ready before any method above
     * uses it; it renders 24-hour times such as 14:05.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * Each bind helper picks the _first or _second view id from isFirst, so both rows share one
     * code path; the divider and advice list are made visible on every call.
     */
    private fun bindTrip(widgetView: RemoteViews, trip: Trip, isFirst: Boolean) {
        widgetView.setViewVisibility(R.id.rowDivider, View.VISIBLE)
        widgetView.setViewVisibility(R.id.travelAdvices, View.VISIBLE)
        val reisMogelijk = if (isFirst) R.id.reismogelijk_first else R.id.reismogelijk_second
        widgetView.setViewVisibility(reisMogelijk, View.VISIBLE)
        bindDeparture(widgetView, trip, isFirst)
        bindArrival(widgetView, trip, isFirst)
        bindArrow(widgetView, trip, isFirst)
        bindTrack(widgetView, trip, isFirst)
        bindDuration(widgetView, trip, isFirst)
        bindTransfers(widgetView, trip, isFirst)
    }

    /**
     * Shows the planned departure time, or an empty string without one. The delay is read from the
     * first leg's origin, so the trip needs at least one leg; a delay of 3 shows "+3", while zero
     * or less hides the view as INVISIBLE, keeping its space in the row.
     */
    private fun bindDeparture(widgetView: RemoteViews, trip: Trip, isFirst: Boolean) {
        val vertrekTijd = if (isFirst) R.id.vertrekTijd_first else R.id.vertrekTijd_second
        widgetView.setTextViewText(
            vertrekTijd,
            trip.departurePlannedDateTime?.format(timeFormatter).orEmpty(),
        )
        widgetView.setTextColor(vertrekTijd, getTripTextColor(trip))

        val vertrekVertraging = if (isFirst) R.id.vertrekVertraging_first else R.id.vertrekVertraging_second
        widgetView.setTextColor(vertrekVertraging, getDelayColor(trip))
        if (trip.legs.first().origin.delayInMinutes > 0) {
            widgetView.setViewVisibility(vertrekVertraging, View.VISIBLE)
            widgetView.setTextViewText(vertrekVertraging, "+${trip.legs.first().origin.delayInMinutes}")
        } else {
            widgetView.setViewVisibility(vertrekVertraging, View.INVISIBLE)
        }
    }

    /**
     * Mirrors bindDeparture, but the delay comes from the last leg's destination.
     */
    private fun bindArrival(widgetView: RemoteViews, trip: Trip, isFirst: Boolean) {
        val aankomstTijd = if (isFirst) R.id.aankomstTijd_first else R.id.aankomstTijd_second
        widgetView.setTextViewText(
            aankomstTijd,
            trip.arrivalPlannedDateTime?.format(timeFormatter).orEmpty(),
        )
        widgetView.setTextColor(aankomstTijd, getTripTextColor(trip))

        val aankomstVertraging = if (isFirst) R.id.aankomstVertraging_first else R.id.aankomstVertraging_second
        widgetView.setTextColor(aankomstVertraging, getDelayColor(trip))
        if (trip.legs.last().destination.delayInMinutes > 0) {
            widgetView.setViewVisibility(aankomstVertraging, View.VISIBLE)
            widgetView.setTextViewText(aankomstVertraging, "+${trip.legs.last().destination.delayInMinutes}")
        } else {
            widgetView.setViewVisibility(aankomstVertraging, View.INVISIBLE)
        }
    }

    /**
     * The arrow takes the trip text color. The alert icon appears only for a disturbed leg and is
     * tinted with the delay color; otherwise it is GONE and takes no space.
     */
    private fun bindArrow(widgetView: RemoteViews, trip: Trip, isFirst: Boolean) {
        val textColor = getTripTextColor(trip)

        val pijltje = if (isFirst) R.id.pijltje_first else R.id.pijltje_second
        val pijlIcon = Icon.createWithResource(appContext, IconsR.drawable.ic_nes_16x16_arrow_right)
            .setTint(textColor)
        widgetView.setImageViewIcon(pijltje, pijlIcon)

        val storingImageView = if (isFirst) R.id.storingImage_first else R.id.storingImage_second
        if (trip.hasDisturbedLeg) {
            val poppetje = Icon.createWithResource(appContext, DesignR.drawable.ic_nes_16x16_alert)
                .setTint(getDelayColor(trip))
            widgetView.setImageViewIcon(storingImageView, poppetje)
            widgetView.setViewVisibility(storingImageView, View.VISIBLE)
        } else {
            widgetView.setViewVisibility(storingImageView, View.GONE)
        }
    }

    /**
     * The track shown is the first leg's origin track, with "?" when it is null.
     */
    private fun bindTrack(widgetView: RemoteViews, trip: Trip, isFirst: Boolean) {
        val textColor = getTripTextColor(trip)

        val spoorImageView = if (isFirst) R.id.track_icon_first else R.id.track_icon_second
        widgetView.setImageViewIcon(
            spoorImageView,
            Icon.createWithResource(appContext, IconsR.drawable.ic_nes_16x16_platform)
                .setTint(textColor),
        )
        val spoorTextView = if (isFirst) R.id.track_first else R.id.track_second
        val track = trip.legs.first().origin.track
        widgetView.setTextViewText(spoorTextView, if (track != null) track else "?")
        widgetView.setTextColor(spoorTextView, textColor)
    }

    private fun bindDuration(widgetView: RemoteViews, trip: Trip, isFirst: Boolean) {
        val textColor = getTripTextColor(trip)

        val durationImageView = if (isFirst) R.id.duration_icon_first else R.id.duration_icon_second
        val clockIcon = Icon.createWithResource(appContext, IconsR.drawable.ic_nes_16x16_clock).setTint(textColor)
        widgetView.setImageViewIcon(durationImageView, clockIcon)

        // Prefers the actual duration, then the planned one, then 0 when both are null; for
        // example, a trip with no actual duration and a planned 95 minutes is formatted from 95.
        val formattedDuration = (
            trip.actualDurationInMinutes
                ?: trip.plannedDurationInMinutes ?: 0
            ).toFormattedDuration(appContext, FormattedDuration.Type.HoursColonMinutes)

        val durationTextView = if (isFirst) R.id.duration_first else R.id.duration_second
        widgetView.setTextViewText(durationTextView, formattedDuration.text)
        // The formatter's content description is set separately from the visible text so that
        // screen readers get a spoken form.
        widgetView.setContentDescription(durationTextView, formattedDuration.contentDescription)
        widgetView.setTextColor(durationTextView, textColor)
    }

    private fun bindTransfers(widgetView: RemoteViews, trip: Trip, isFirst: Boolean) {
        val textColor = getTripTextColor(trip)

        val transfersImageView = if (isFirst) R.id.transfer_icon_first else R.id.transfer_icon_second
        val transferIcon =
            Icon.createWithResource(appContext, IconsR.drawable.ic_nes_16x16_transfer).setTint(textColor)
        widgetView.setImageViewIcon(transfersImageView, transferIcon)

        val transfersTextView = if (isFirst) R.id.transfer_first else R.id.transfer_second
        // The transfer count is shown as a plain number.
        widgetView.setTextViewText(transfersTextView, trip.transfers.toString())
        widgetView.setTextColor(transfersTextView, textColor)
    }

    /**
     * Any cancelled leg dims every text and icon of the row with the ghost color; otherwise the
     * default text color is used.
     */
    private fun getTripTextColor(trip: Trip): Int {
        return if (trip.hasCancelledLegs) {
            ContextCompat.getColor(appContext, DesignR.color.TextGhost)
        } else {
            ContextCompat.getColor(appContext, DesignR.color.TextDefault)
        }
    }

    /**
     * Delays and alerts use the alert color, except on a trip with cancelled legs, where they take
     * the same ghost color as the rest of the row.
     */
    private fun getDelayColor(trip: Trip): Int {
        return if (trip.hasCancelledLegs) {
            ContextCompat.getColor(appContext, DesignR.color.TextGhost)
        } else {
            ContextCompat.getColor(appContext, DesignR.color.TextAlert)
        }
    }
}
