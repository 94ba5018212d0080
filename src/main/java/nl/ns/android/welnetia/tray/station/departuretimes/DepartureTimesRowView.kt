/*
 * Shows one departure row: a status circle, the destination or origin, the track, the carrier, the
 * time and the messages. The colours are resolved once in init, and update rebinds every part each
 * time it is called, so the same row can be reused for another departure. Cancelled departures
 * switch most text to the ghost colour. Each update call attaches three click paths: the row
 * container calls the given callback, the view itself posts to the default EventBus, and the time
 * holder calls the optional listener.
 */
package nl.ns.android.welnetia.tray.station.departuretimes

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import de.greenrobot.event.EventBus
import hirondelle.date4j.DateTime
import nl.ns.android.mivatec.mapper.LegacyDateTimeMapper
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.component.common.util.Constants
import nl.ns.feature.welnetia.bottomsheet.content.station.departures.DepartureTimeSelectedEvent
import nl.ns.lib.departures.domain.model.getViaText
import nl.ns.lib.departures.domain.train.DepartureTime
import nl.ns.lib.departures.domain.train.Message
import nl.ns.lib.locations.Station
import nl.ns.nessie.fundamentals.R
import nl.ns.spaghetti.databinding.TrainDepartureRowViewBinding

class DepartureTimesRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * The view binding is created in init and kept for the life of the view; all child views are
     * reached through it.
     */
    private val binding: TrainDepartureRowViewBinding
    /**
     * The colours are looked up once in init and reused on every update.
     */
    private val bodyColor: Int
    private val defaultColor: Int
    private val alertColor: Int
    private val ghostColor: Int

    /**
     * A fun interface, so callers can pass a lambda for time clicks.
     */
    fun interface OnTimeClickListener {
        fun onTimeClicked()
    }

    init {
        binding = TrainDepartureRowViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Left padding is 12 dp converted to pixels by getDp, top padding comes from a dimension
        // resource, and right and bottom padding are zero.
        setPadding(
            getDp(12),
            resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.vertrektijden_row_padding_top_bottom),
            0,
            0
        )
        bodyColor = ContextCompat.getColor(context, R.color.TextBody)
        defaultColor = ContextCompat.getColor(context, R.color.TextDefault)
        alertColor = ContextCompat.getColor(context, R.color.TextAlert)
        ghostColor = ContextCompat.getColor(context, R.color.TextGhost)
    }

    private fun getTimeTextColor(departureTime: DepartureTime): Int {
        return if (departureTime.isCancelled) {
            ghostColor
        } else {
            defaultColor
        }
    }

    private fun getBodyTextColor(departureTime: DepartureTime): Int {
        return if (departureTime.isCancelled) {
            ghostColor
        } else {
            bodyColor
        }
    }

    /**
     * When the departure is not cancelled, this resolves TextAlert from the context on each call
     * rather than using the alertColor field.
     */
    private fun getAlertTextColor(departureTime: DepartureTime): Int {
        return if (departureTime.isCancelled) {
            ghostColor
        } else {
            ContextCompat.getColor(context, R.color.TextAlert)
        }
    }

    /**
     * Order of preference: the departure's messages, then the via text, then nothing. The message
     * view is made visible first, so only the last branch hides it.
     */
    private fun bindMessages(time: DepartureTime) {
        binding.message.visibility = VISIBLE

        val strVia = time.getViaText()
        if (time.messages.isNotEmpty()) {
            // Text is cleared before appending, because a reused row would otherwise keep the
            // previous departure's messages.
            binding.message.text = null
            time.messages
                .map {
                    // Warnings use the alert colour and all other styles use the body colour.
                    // These spans set the colour, so setTextColor is not used in this branch.
                    val color = if (it.style == Message.Style.WARNING) {
                        alertColor
                    } else {
                        bodyColor
                    }
                    val str = SpannableString(it.message)
                    // The span covers the whole message, from index 0 to its length.
                    str.setSpan(
                        ForegroundColorSpan(color), 0, it.message.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    str
                }
                .forEachIndexed { idx, str ->
                    binding.message.append(str)
                    // Line breaks go only between messages: three messages give two breaks and no
                    // trailing newline.
                    if (idx != time.messages.lastIndex) binding.message.append("\n")
                }
        } else if (strVia != null) {
            binding.message.text = context.getString(
                nl.ns.framework.localization.content.legacy.R.string.vertrektijden_via,
                strVia
            )
            binding.message.setTextColor(getBodyTextColor(time))
        } else {
            binding.message.text = null
            binding.message.visibility = GONE
        }
    }

    private fun notifyRowClicked(
        onClickDepartureTime: (DepartureTimeSelectedEvent) -> Unit,
        time: DepartureTime,
        view: View
    ) {
        onClickDepartureTime(DepartureTimeSelectedEvent(time))
    }

    private fun postRowClickEvent(
        time: DepartureTime,
        view: View
    ) {
        EventBus.getDefault().post(DepartureTimeSelectedEvent(time))
    }

    private fun notifyTimeClicked(
        listener: OnTimeClickListener?,
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        listener?.onTimeClicked()
    }

    /**
     * This switches between the absolute-time view and a relative "n min" text, and shows exactly
     * one of them. It also moves the station info to match the width of the time view that is
     * shown.
     */
    private fun bindTimes(time: DepartureTime, showRelativeTimes: Boolean) {
        if (!showRelativeTimes) {
            binding.vertrekTijdRelatief.visibility = GONE
            binding.vertrekTijd.visibility = VISIBLE
            // The planned time is converted to a ZonedDateTime. A null planned time is passed on
            // as null.
            binding.vertrekTijd.update(
                time.plannedDateTime?.let { LegacyDateTimeMapper.toZonedDateTime(it) },
                time.delayInMinutes,
                time.isCancelled
            )
            binding.vertrekTijd.setBoldTime(true)
            binding.vertrekTijd.setBoldDelay(true)
            setLeftMargin(
                resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.vertrektijd_margin_absolute_time)
            )
        } else {
            binding.vertrekTijdRelatief.visibility = VISIBLE
            binding.vertrekTijd.visibility = GONE
            val now = DateTime.now(Constants.DEFAULT_TIMEZONE)
            // numSecondsFrom gives the seconds from now to the departure, and Long division
            // truncates toward zero. For example, 150 s becomes 2 and -30 s becomes 0.
            val minuteSeconds = (now.numSecondsFrom(time.dateTime) / 60L)
            binding.vertrekTijdRelatief.text = resources.getString(
                nl.ns.framework.localization.content.legacy.R.string.vertrektijd_relatief_min,
                "" + minuteSeconds
            )
            setLeftMargin(
                resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.vertrektijd_margin_relative_time)
            )
        }
    }

    private fun setLeftMargin(leftMargin: Int) {
        // The cast assumes stationInfoHolder sits in a RelativeLayout. Assigning the params back
        // makes the view request a new layout, so the new margin takes effect.
        val layoutParams = binding.stationInfoHolder.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = leftMargin
        binding.stationInfoHolder.layoutParams = layoutParams
    }

    /**
     * This binds the whole row for one departure. bindTimes runs before the time colours are set
     * below, so those colours apply to the absolute-time view in both modes.
     */
    fun update(
        time: DepartureTime,
        onTimeClickListener: OnTimeClickListener?,
        showRelativeTimes: Boolean,
        onClickDepartureTime: (DepartureTimeSelectedEvent) -> Unit
    ) {
        // The listener captures this departure. Each update call replaces the previous listener,
        // so clicks always report the departure bound last.
        binding.vertrekTijdenRowContainer.setOnClickListener { view ->
            notifyRowClicked(onClickDepartureTime, time, view)
        }
        binding.vertrekTijdenIndicator.update(time)
        // Arrivals show where the train comes from, and departures show where it is going.
        if (time.isArrival) {
            binding.trainType.names = Station.Names(time.origin)
        } else {
            binding.trainType.names = Station.Names(time.direction)
        }
        binding.spoor.update(
            time.track,
            time.isPlannedTrack,
            getTimeTextColor(time),
            getAlertTextColor(time)
        )
        binding.spoor.setLabelVisible(false)
        binding.vervoerder.update(time.product)
        binding.vervoerder.setTextColor(if (time.isCancelled) ghostColor else bodyColor)

        bindTimes(time, showRelativeTimes)
        bindMessages(time)

        binding.vertrekTijd.setTextColor(getTimeTextColor(time))
        binding.vertrekTijd.setDelayedTextColor(if (!time.isCancelled) alertColor else ghostColor)

        binding.trainType.setTextColor(getTimeTextColor(time))

        // Android delivers a touch to the deepest clickable child. Taps that the container or the
        // time holder handle themselves do not reach this listener.
        setOnClickListener { view -> postRowClickEvent(time, view) }
        // If the listener is null, tapping the time does nothing.
        binding.timeHolder.setOnClickListener { view -> notifyTimeClicked(onTimeClickListener, view) }
    }
}
