/*
 * Shows a card for the first relevant travel-assistance booking, and stays hidden until one loads.
 * A call to update does nothing unless the preference flag is set; otherwise it runs
 * refreshBooking inside an Rx completable tied to the caller's disposable. refreshBooking asks the
 * injected use case for a booking, maps it to a summary and switches to the main dispatcher, where
 * updateScreen fills the labels, shows the card and sets the click handler. A click posts a sticky
 * selection event, then opens the detail activity.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.pas

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import de.greenrobot.event.EventBus
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.android.activity.travelassistance.detail.TravelAssistanceBookingDetailActivity
import nl.ns.android.activity.travelassistance.detail.TravelAssistanceBookingSelectedEvent
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBookingSummary
import nl.ns.android.activity.travelassistance.domain.mapper.PersonalAssistanceBookingMapper
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.lib.travelassistance.booking.usecase.GetFirstRelevantTravelAssistanceBooking
import nl.ns.spaghetti.databinding.CardPasBookingBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val FORMAT_TIME = "hh:mm"
private const val FORMAT_DATE_FULL_NAME = "WWWW DD MMMM"

@SuppressLint("ViewConstructor")
class PasBookingCard(
    context: Context,
    uuid: String,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main,
) : AbstractCard(context, uuid), KoinComponent {

    override val cardType: WidgetType = WidgetType.PAS

    private val binding = CardPasBookingBinding.inflate(LayoutInflater.from(context), this, true)
    private val getFirstRelevantTravelAssistanceBooking: GetFirstRelevantTravelAssistanceBooking by inject()
    private val mijnNsPreferences: MijnNsPreferences by inject()

    internal val personalAssistanceBookingMapper: PersonalAssistanceBookingMapper by inject()

    /**
     * The card starts hidden and only updateScreen makes it visible, so a failed lookup or a null
     * booking leaves it hidden.
     */
    init {
        visibility = View.GONE
    }

    /**
     * coroutineScope waits for the launched UI job, so the completable finishes only after the
     * screen is updated; a failure result is ignored.
     */
    private suspend fun refreshBooking(): Unit = coroutineScope {
        getFirstRelevantTravelAssistanceBooking()
            .onSuccess { bookingSummary ->
                if (bookingSummary != null) {
                    // Label and visibility changes run on this dispatcher, which is Main unless
                    // the constructor is given another.
                    launch(dispatcherMain) {
                        updateScreen(personalAssistanceBookingMapper.map(bookingSummary))
                    }
                }
            }
    }

    internal fun updateScreen(booking: PersonalAssistanceBookingSummary) {
        // With a null departure time, the date and departure labels keep whatever text they
        // already had.
        booking.departureDateTime?.run {
            binding.labelDatum.text = format(FORMAT_DATE_FULL_NAME, Locale.getDefault()).capitalizeFirstChar()
            binding.labelDepartureTime.text = format(FORMAT_TIME, Locale.getDefault())
        }

        // A null arrival time clears the label to an empty string rather than leaving stale text.
        binding.labelArrivalTime.text = booking.arrivalDateTime?.format(FORMAT_TIME, Locale.getDefault()) ?: ""
        binding.labelDepartureStation.text = booking.departureStation
        binding.labelArrivalStation.text = booking.arrivalStation
        visibility = View.VISIBLE

        // Each update replaces the listener, so a click always uses the most recently shown
        // booking.
        setOnClickListener {
            // The event is sticky, so a subscriber that registers later, after navigation, still
            // receives it.
            EventBus.getDefault().postSticky(
                TravelAssistanceBookingSelectedEvent(
                    booking.bookingId,
                    TravelAssistanceBookingSelectedEvent.Origin.BOOKING_OVERVIEW,
                ),
            )

            TravelAssistanceBookingDetailActivity.navigateTo(context, booking.bookingId)
        }
    }

    override fun update(compositeDisposable: CompositeDisposable) {
        // Without this flag the card is not refreshed and keeps its current state, hidden at
        // first.
        if (!mijnNsPreferences.isReisassistentieIngelogd) {
            return
        }

        // Disposing the caller's CompositeDisposable cancels the running refresh coroutine.
        compositeDisposable.add(
            rxCompletable { refreshBooking() }.subscribe()
        )
    }

    override fun providesOwnBackground() = true
    override fun attachedToWindow() = Unit
}
