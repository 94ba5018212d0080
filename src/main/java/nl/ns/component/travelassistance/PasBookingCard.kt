/*
 * Shows a card for the user's first relevant travel-assistance booking, and keeps it hidden until
 * one is found. The caller starts the flow with update, which first checks that the user is logged
 * in for travel assistance. It then adds a completable that runs loadFirstRelevantBooking to the
 * caller's disposable. That function fetches the booking and, on dispatcherMain, passes it to
 * bindBooking. bindBooking fills the labels, makes the card visible and sets a click that opens
 * the booking details by bookingId. If the fetch fails or returns no booking, nothing is bound and
 * the card stays GONE.
 */
package nl.ns.component.travelassistance

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import io.reactivex.disposables.CompositeDisposable
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxCompletable
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.navigation.destinations.TravelAssistanceDestination
import nl.ns.component.navigation.manager.TravelAssistanceNavigationManager
import nl.ns.component.travelassistance.databinding.CardPasBookingBinding
import nl.ns.component.widgets.mijnns.legacy.common.AbstractCard
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary
import nl.ns.lib.travelassistance.booking.usecase.GetFirstRelevantTravelAssistanceBooking
import nl.ns.lib.widgets.domain.WidgetType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@SuppressLint("ViewConstructor")
class PasBookingCard(
    context: Context,
    uuid: String,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main
) : AbstractCard(context, uuid), KoinComponent {

    override val cardType: WidgetType = WidgetType.PAS
    private val binding =
        CardPasBookingBinding.inflate(LayoutInflater.from(context), this, true)

    private val getFirstRelevantTravelAssistanceBooking: GetFirstRelevantTravelAssistanceBooking by inject()
    /**
     * Koin resolves the navigation manager with this card's context as its parameter.
     */
    private val travelAssistanceNavigationManager: TravelAssistanceNavigationManager by inject { createParametersHolder(context) }
    private val checkUserLoggedIn: CheckUserLoggedIn by inject()

    init {
        // The card starts hidden so that it only appears after bindBooking has received a booking.
        visibility = View.GONE
    }

    /**
     * coroutineScope waits for the launched bind to finish, so the completable built in update
     * completes only after the view has been filled.
     */
    private suspend fun loadFirstRelevantBooking(): Unit = coroutineScope {
        getFirstRelevantTravelAssistanceBooking().getOrNull()?.let { booking ->
            launch(dispatcherMain) {
                bindBooking(booking)
            }
        }
    }

    private fun createParametersHolder(context: Context) = parametersOf(context)

    fun bindBooking(booking: TravelAssistanceBookingSummary) {
        // The date and departure time are set only when a departure is known; otherwise those two
        // labels keep whatever text they had.
        booking.departureDateTime?.let { departureDateTime ->
            binding.labelDatum.text = departureDateTime.format(DateTimeFormatter.ofPattern("EEEE d MMMM yyyy")).capitalizeFirstChar()
            binding.labelDepartureTime.text = departureDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
        }
        // A missing arrival time clears the label to an empty string, and the HH:mm pattern turns
        // 9:05 into 09:05.
        binding.labelArrivalTime.text = booking.arrivalDateTime?.format(DateTimeFormatter.ofPattern("HH:mm")) ?: ""
        binding.labelDepartureStation.text = booking.departureStation
        binding.labelArrivalStation.text = booking.arrivalStation

        ViewCompat.setAccessibilityHeading(binding.labelHeader, true)

        visibility = View.VISIBLE
        // Each bind replaces the click listener, so a click always opens the booking bound most
        // recently.
        setOnClickListener { navigateToBookingDetails(booking, it) }
    }

    override fun update(compositeDisposable: CompositeDisposable) {
        // When this check fails, update returns without loading anything and the card stays
        // hidden.
        if (!checkUserLoggedIn.isTravelAssistanceLoggedInBasedOnFeatures()) return

        // Because the caller's disposable holds this subscription, disposing it cancels the
        // coroutine that is loading.
        compositeDisposable.add(rxCompletable { loadFirstRelevantBooking() }.subscribe())
    }

    private fun navigateToBookingDetails(booking: TravelAssistanceBookingSummary, view: View) {
        travelAssistanceNavigationManager.navigateTo(TravelAssistanceDestination.BookingDetailsOverview(booking.bookingId))
    }

    /**
     * Attaching to a window does no work here; data arrives only through update.
     */
    override fun attachedToWindow() {}

    override fun providesOwnBackground(): Boolean = true

    companion object
}
