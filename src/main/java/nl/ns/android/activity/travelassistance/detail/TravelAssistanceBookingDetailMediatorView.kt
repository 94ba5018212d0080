/*
 * A FrameLayout that shows one personal assistance booking. It switches between a confirmation
 * panel and a details panel. A caller fills it through update, which stores the booking, fills the
 * header, confirmation view, trip legs and optional active-booking message, and stops the loader
 * and refresh spinner; error stops them when loading fails. The stored booking is read at click or
 * refresh time: refresh and hideDeleteBookingModal post a sticky
 * TravelAssistanceBookingSelectedEvent with its id, and book again opens the trip planner for its
 * stations. Until the first update these booking-based handlers do nothing, because booking is
 * null.
 */
package nl.ns.android.activity.travelassistance.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.google.android.material.button.MaterialButton
import de.greenrobot.event.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBooking
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.commonandroid.stations.StationsProvider
import nl.ns.feature.planner.home.TravelPlannerActivity
import nl.ns.component.common.helper.ActivityTransitionHelper
import nl.ns.component.legacy.commonandroid.modals.getModalSupport
import nl.ns.component.legacy.commonandroid.modals.hideModalView
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.localization.content.R
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.TravelAssistanceBookingDetailMediatorViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import nl.ns.component.common.legacy.ui.R as LegacyUiR

@Suppress("LongMethod")
class TravelAssistanceBookingDetailMediatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), KoinComponent {

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child.
     */
    private val binding: TravelAssistanceBookingDetailMediatorViewBinding =
        TravelAssistanceBookingDetailMediatorViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until the first update, so every handler that reads it guards with let.
     */
    private var booking: PersonalAssistanceBooking? = null
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Exposed so the host can attach its own click handling.
     */
    val feedbackButton: MaterialButton = binding.feedbackButton

    init {
        // The loader runs from construction until update or error ends it.
        binding.loader.startLoading()
        with(binding.pasBookingConfirmationView) {
            // Swaps the confirmation panel for the details panel locally, with no reload or event.
            getGoToBookingButton().setOnClickListener {
                binding.bookingDetails.visibility = View.VISIBLE
                binding.pasBookingConfirmationView.visibility = GONE
            }

            // Returns to the trip planner with CLEAR_TOP and NEW_TASK, then finishes the host; the
            // cast requires the view's context to be an Activity.
            getPasButtonClose().setOnClickListener {
                val backToHome = Intent(context, TravelPlannerActivity::class.java)
                backToHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(backToHome)
                (context as Activity).finish()
            }
        }

        // The lambda reads onCancelBookingClickListener at click time, so a listener assigned
        // after construction is the one called, even though that property is declared below this
        // init block.
        binding.cancelBooking.setOnClickListener {
            onCancelBookingClickListener()
        }

        binding.bookAgain.setOnClickListener {
            analyticsTracker.trackLegacyEvent("TravelAssistance", "bookingDetail", "bookAgain", 0L)

            booking?.let {
                // Either lookup may return null; both results are passed on unchanged.
                val departureStation: Station? = StationsProvider.getStation(it.departureStation)
                val arrivalStation: Station? = StationsProvider.getStation(booking!!.arrivalStation)

                val tripPlannerIntent = TravelPlannerActivity.getIntent(binding.pasBookingConfirmationView.context, null, departureStation, arrivalStation, true)

                // The transition options need an Activity, hence the cast of the confirmation
                // view's context.
                ContextCompat.startActivity(
                    binding.pasBookingConfirmationView.context,
                    tripPlannerIntent,
                    ActivityTransitionHelper.createSceneTransitionAnimationAndExcludeToolAndStatusBar(
                        binding.pasBookingConfirmationView.context as Activity
                    ).toBundle()
                )
            }
        }

        // Refresh republishes the current booking with origin BOOKING_OVERVIEW. A reload therefore
        // lands on the details panel, and update or error later stops the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener {
            booking?.let {
                EventBus.getDefault().postSticky(
                    TravelAssistanceBookingSelectedEvent(
                        bookingId = it.bookingId,
                        origin = TravelAssistanceBookingSelectedEvent.Origin.BOOKING_OVERVIEW
                    )
                )
            }
        }
    }

    /**
     * No-op by default; the host replaces it to handle cancellation.
     */
    var onCancelBookingClickListener: () -> Unit = {}

    /**
     * Only origin BOOKING_CONFIRMATION shows the confirmation panel. BOOKING_OVERVIEW, for example
     * after a pull-to-refresh, and BOOKING_CANCELLED both show the details panel.
     */
    fun update(
        booking: PersonalAssistanceBooking,
        origin: TravelAssistanceBookingSelectedEvent.Origin,
        showIsActiveMessage: Boolean,
        trip: Trip?
    ) {
        with(binding) {
            tripLegs.setTrip(trip)
            tripLegs.setTravelAssistanceEnabled(true)
            // Stored first, so the click and refresh handlers act on the latest booking.
            this@TravelAssistanceBookingDetailMediatorView.booking = booking
            if (origin == TravelAssistanceBookingSelectedEvent.Origin.BOOKING_CONFIRMATION) {
                pasBookingConfirmationView.visibility = VISIBLE
                bookingDetails.visibility = GONE
            } else {
                pasBookingConfirmationView.visibility = GONE
                bookingDetails.visibility = VISIBLE
            }

            // Each call replaces the composition, so passing false removes a message shown
            // earlier.
            activeBookingMessage.setContent {
                NesTheme {
                    if (showIsActiveMessage) {
                        NesMessageInline(
                            type = NesMessageInlineType.informative,
                            message = stringResource(R.string.travel_assistance_booking_active_booking_message),
                            title = stringResource(R.string.travel_assistance_booking_active_booking_message_title),
                            modifier = Modifier
                                .background(NesTheme.colors.bgDefault)
                                .padding(horizontal = 16.dp, vertical = 24.dp)
                        )
                    }
                }
            }

            pasBookingHeaderView.update(booking)
            pasBookingConfirmationView.update(booking)

            // Hidden when either check fails: cancellable true with cancelled true still hides it.
            cancelBooking.isVisible = booking.cancellable && !booking.cancelled
            // Ends the loading state left by init or by a refresh.
            loader.isVisible = false
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * The message is composed first, then the view scrolls so it comes into sight.
     */
    fun showCancellationNotAllowed() {
        binding.cancellingBookingNotAllowedMessage.setContent {
            NesTheme {
                NesMessageInline(
                    type = NesMessageInlineType.informative,
                    message = stringResource(id = R.string.travel_assistance_booking_cancelling_booking_constrained_extra_info),
                    modifier = Modifier
                        .background(NesTheme.colors.bgDefault)
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                )
            }
        }
        scrollToBottom()
    }

    fun hideDeleteBookingModal() {
        // Closes the modal with a slide-out animation, then posts BOOKING_CANCELLED for the stored
        // booking; nothing is posted if no booking was set.
        context.getModalSupport().hideModalView(LegacyUiR.anim.slide_out_bottom)
        booking?.let {
            EventBus.getDefault().postSticky(
                TravelAssistanceBookingSelectedEvent(
                    bookingId = it.bookingId,
                    origin = TravelAssistanceBookingSelectedEvent.Origin.BOOKING_CANCELLED
                )
            )
        }
    }

    fun error() {
        // The refresh spinner is stopped as well, so a failed pull-to-refresh does not keep
        // spinning.
        binding.loader.onError()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun scrollToBottom() {
        val lifecycleOwner = ViewTreeLifecycleOwner.get(this)
        // If no lifecycle owner is attached to the view tree, no scroll happens.
        lifecycleOwner?.lifecycleScope?.launch {
            // Waits 100 ms so the newly composed message can lay out before the full scroll
            // measures the bottom.
            delay(100)
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
