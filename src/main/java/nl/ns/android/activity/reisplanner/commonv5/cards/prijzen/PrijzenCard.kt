/*
 * Renders a trip's price card by setting Compose content on a view inside this FrameLayout,
 * picking a domestic price overview or an international tickets card. update must run first,
 * because the click handlers read the lateinit trip it sets. For domestic trips the injected view
 * model supplies UI state and a navigation stream; clicks start the prices activity, open a bottom
 * sheet directly, or call the view model, whose navigation events then open a proposition sheet or
 * show an error toast. The international card's button goes to the listener given to
 * setOnNsiBuyTicketClickListener.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LifecycleOwner
import nl.ns.android.activity.prijzen.ToonPrijzenActivity
import nl.ns.android.mobiletickets.buyproposition.BuyPropositionBottomSheet
import nl.ns.android.mobiletickets.buyticket.BuyTicketBottomSheet
import nl.ns.android.service.backendapis.reisinfo.domain.journey.TripFaresList
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.feature.planner.trip.tickets.InternationalTicketsCard
import nl.ns.feature.tickets.analytics.TicketAnalytics
import nl.ns.feature.tickets.price.Navigation
import nl.ns.feature.tickets.price.PriceCardUiState
import nl.ns.feature.tickets.price.PriceOverview
import nl.ns.feature.tickets.price.PriceOverviewInteraction
import nl.ns.feature.tickets.price.TripPriceCardViewModel
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.databinding.ReismogelijkheidPrijsViewCardBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class PrijzenCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : FrameLayout(
    context,
    attributeSet,
),
    KoinComponent {

    /**
     * Inflating with this as the parent attaches the layout to the card immediately.
     */
    private val binding = ReismogelijkheidPrijsViewCardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Nullable so callers can clear it; while null the international button does nothing.
     */
    private var nsiBuyTicketListener: ((Trip) -> Unit)? = null
    private val ticketAnalytics: TicketAnalytics by inject()
    /**
     * Set by update; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var trip: Trip
    private val viewModel: TripPriceCardViewModel by inject()
    /**
     * Guards the one-time registration of the navigation observer below.
     */
    private var isNavigationObserved = false

    private fun showDomesticInfo() {
        // The handlers read the trip field when clicked, not when created, so they act on the
        // latest trip passed to update.
        val interaction = object : PriceOverviewInteraction {
            override fun onMorePricesClicked() {
                // The fares are wrapped in TripFaresList so they can travel as the "prijzen"
                // extra.
                val intent = Intent(context, ToonPrijzenActivity::class.java).putExtra("prijzen", TripFaresList(trip.fares))

                ticketAnalytics.trackOnMorePricesInfoClick()
                context.startActivity(intent)
            }

            // If the context is not an AppCompatActivity, the click is ignored.
            override fun onPurchaseTicketClicked() {
                (context as? AppCompatActivity)?.supportFragmentManager
                    ?.let {
                        val sheet = BuyTicketBottomSheet.newInstance(trip)
                        sheet.show(it, sheet.tag)
                    }
            }

            override fun onPurchaseSupplementTicketClicked() {
                // The outcome comes back through viewModel.navigation, not as a return value.
                viewModel.onPurchaseSupplementClicked(trip)
            }
        }

        // Runs on every domestic update, so the shop status is refreshed for the current trip.
        viewModel.refreshTicketShopStatus(trip)
        binding.ticketPriceOverview.setContent {
            // observeAsState gives null until the LiveData holds a value, and PriceOverview
            // receives that null as is.
            val state: PriceCardUiState? = viewModel.state.observeAsState().value
            NesTheme {
                PriceOverview(state, interaction)
            }
        }

        // Registered once, on the first domestic update; it reads the current trip, so later
        // updates reuse it. It also assumes the view's context is a LifecycleOwner; the cast
        // throws otherwise.
        if (isNavigationObserved) return
        isNavigationObserved = true
        viewModel.navigation.observe(this@PrijzenCard.context as LifecycleOwner) { navigation ->
            when (navigation) {
                is Navigation.OpenBuyPropositionBottomSheet -> {
                    val departurePlannedDateTime = trip.departurePlannedDateTime
                    // Without a planned departure date the sheet cannot be built, so the event is
                    // logged and dropped.
                    if (departurePlannedDateTime == null) {
                        Timber.w("departurePlannedDateTime should not be null")
                        return@observe
                    }
                    (context as? AppCompatActivity)?.supportFragmentManager?.let {
                        val sheet = BuyPropositionBottomSheet.newInstance(
                            eticketCode = navigation.eticketCode,
                            departurePlannedDateTime = departurePlannedDateTime.toLocalDate(),
                            fromUicCode = navigation.fromUicCode,
                            toUicCode = navigation.toUicCode,
                        )
                        sheet.show(it, sheet.tag)
                    }
                }
                Navigation.ErrorToastTicketShop -> showTicketShopErrorToast()
            }
        }
    }

    private fun showInternationalInfo() {
        // last() throws for a trip with no legs; a null destination name returns early and leaves
        // the previous card content in place.
        val destinationName = trip.legs.last().destination.name ?: return
        binding.ticketPriceOverview.setContent {
            NesTheme {
                InternationalTicketsCard(destinationName, onInternational = { nsiBuyTicketListener?.invoke(trip) })
            }
        }
    }

    private fun showTicketShopErrorToast() {
        Toast.makeText(context, R.string.ticket_shop_error_description, Toast.LENGTH_LONG).show()
    }

    /**
     * Can be called repeatedly; each call replaces the stored trip and rebuilds the card content.
     */
    fun update(trip: Trip) {
        this.trip = trip

        if (trip.isInternational()) {
            showInternationalInfo()
        } else {
            showDomesticInfo()
        }
    }

    fun setOnNsiBuyTicketClickListener(listener: ((Trip) -> Unit)?) {
        nsiBuyTicketListener = listener
    }
}
