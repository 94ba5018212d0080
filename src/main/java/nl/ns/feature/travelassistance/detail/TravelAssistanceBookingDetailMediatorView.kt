/*
 * Shows one travel-assistance booking in a FrameLayout that inflates its own view binding and
 * mixes classic views with Compose slots. A host assigns the four callback lambdas, then calls
 * update with each loaded booking, or error on failure. The view itself only toggles visibility,
 * fills the Compose slots and forwards clicks through those lambdas. It keeps the booking from the
 * last update so the book-again button can hand it back. The origin decides which panel shows
 * first, and the confirmation panel's button switches to the details panel without involving the
 * host.
 */
package nl.ns.feature.travelassistance.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.ns.component.planner.trip.rows.LegacyTripLegs
import nl.ns.feature.travelassistance.databinding.TravelAssistanceBookingDetailMediatorViewBinding
import nl.ns.framework.localization.content.R
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingDetails
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import org.koin.core.component.KoinComponent

@Suppress("MagicNumber")
internal class TravelAssistanceBookingDetailMediatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * as soon as it is constructed.
     */
    private val binding = TravelAssistanceBookingDetailMediatorViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until update first runs, so a book-again tap before then passes null to
     * onBookAgainClick.
     */
    private var booking: TravelAssistanceBookingDetails? = null

    /**
     * Each callback defaults to a no-op, so a click that arrives before the host assigns a handler
     * does nothing.
     */
    var onCancelBookingClick: () -> Unit = {}
    var onRefreshCallback: () -> Unit = {}
    var onCloseClick: () -> Unit = {}
    var onBookAgainClick: (TravelAssistanceBookingDetails?) -> Unit = {}

    /**
     * The loader starts in its loading state and stays visible until update hides it or error
     * passes it to onError.
     */
    init {
        binding.loader.startLoading()

        binding.pasBookingConfirmationView.goToBookingButton.setOnClickListener { showBookingDetails() }
        binding.pasBookingConfirmationView.pasButtonClose.setOnClickListener { onCloseClick.invoke() }

        binding.cancelBooking.setOnClickListener { onCancelBookingClick.invoke() }
        binding.bookAgain.setOnClickListener { onBookAgainClick.invoke(booking) }

        // A pull-to-refresh only notifies the host; the spinner is stopped later by update or
        // error, not here.
        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshCallback.invoke() }
    }

    fun error() {
        binding.loader.onError()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    fun showCancellationNotAllowed() {
        binding.cancellingBookingNotAllowedMessage.setContent {
            ErrorSnackbar(text = stringResource(id = R.string.travel_assistance_booking_cancelling_not_allowed_message))
        }
        // After the message is placed in its Compose slot, the scroll view is moved to its end
        // after a short delay.
        scrollToBottomDelayed()
    }

    fun update(booking: TravelAssistanceBookingDetails, origin: TravelAssistanceBookingDetailOrigin, showIsActiveMessage: Boolean, trip: Trip?) {
        this.booking = booking

        // BOOKING_CONFIRMATION opens the confirmation panel first; any other origin opens the
        // booking details straight away.
        if (origin == TravelAssistanceBookingDetailOrigin.BOOKING_CONFIRMATION) {
            binding.pasBookingConfirmationView.isVisible = true
            binding.bookingDetails.isVisible = false
        } else {
            binding.pasBookingConfirmationView.isVisible = false
            binding.bookingDetails.isVisible = true
        }

        binding.activeBookingMessage.setContent {
            activeBookingMessageContent(showIsActiveMessage)
        }

        // With a null trip, setContent is not called, so the trip-legs slot keeps whatever it
        // showed before, or stays empty.
        if (trip != null) {
            binding.tripLegs.setContent {
                tripLegsContent(trip)
            }
        }

        binding.pasBookingHeaderView.update(booking)
        binding.pasBookingConfirmationView.update(booking)
        // Cancel is shown only when cancellable is true and cancelled is false; any other pair of
        // values hides it.
        binding.cancelBooking.isVisible = booking.cancellable && !booking.cancelled
        binding.loader.isVisible = false
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun showBookingDetails() {
        binding.bookingDetails.isVisible = true
        binding.pasBookingConfirmationView.isVisible = false
    }

    /**
     * Waits 100 ms in the view tree's lifecycle scope so the new content can lay out before the
     * scroll; with no lifecycle owner, nothing is scrolled.
     */
    private fun scrollToBottomDelayed() {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            delay(100)
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    @Composable
    private fun activeBookingMessageContent(isActive: Boolean) {
        NesTheme {
            if (isActive) {
                val title = stringResource(id = R.string.travel_assistance_booking_active_booking_message_title)
                val text = stringResource(id = R.string.travel_assistance_booking_active_booking_message)

                NesMessageInline(
                    NesMessageInlineType.Informative,
                    title,
                    Modifier
                        .background(NesTokens.colors.contentBackgroundDefault)
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    text
                )
            }
        }
    }

    @Composable
    private fun tripLegsContent(trip: Trip) {
        NesTheme {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                backgroundColor = NesTokens.colors.contentBackgroundElevated,
                shape = RectangleShape
            ) {
                LegacyTripLegs(trip, true, false)
            }
        }
    }
}
