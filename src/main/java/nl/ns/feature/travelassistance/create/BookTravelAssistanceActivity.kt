/*
 * Runs the screen for booking travel assistance on a single trip. The trip arrives as a serialized
 * intent extra and is read once, then passed as the parameter of the Koin-created view model. The
 * activity observes two view model streams: each state emission redraws the loader, the title, the
 * header view and the Compose body, and a navigation event opens the booking detail screen.
 * Actions in the Compose body return through an interaction object that forwards them to the view
 * model; the terms link is the exception and opens in a browser. Content is drawn edge to edge, so
 * the header and body pad themselves from window insets.
 */
package nl.ns.feature.travelassistance.create

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.legacy.ui.insets.TopBarInsets
import nl.ns.feature.travelassistance.databinding.BookTravelAssistanceActivityBinding
import nl.ns.feature.travelassistance.detail.TravelAssistanceBookingDetailActivity
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.travelassistance.booking.model.AssistanceServicePoint
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.core.travelplanner.domain.model.TravelAssistanceMeetingPoint
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class BookTravelAssistanceActivity : AppCompatActivity() {

    /**
     * setContentView in onCreate touches this first. NONE skips locking because only the main
     * thread reads it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BookTravelAssistanceActivityBinding.inflate(layoutInflater)
    }

    /**
     * This is resolved lazily. The first read builds its parameters from the launching intent, so
     * the view model can receive a null trip when the extra is missing.
     */
    private val viewModel: ConfirmBookingViewModel by viewModel { buildTripParameters() }

    /**
     * The header takes only the side insets. The body also takes the bottom inset so its content
     * clears the system bars. Returning CONSUMED keeps these insets from reaching the child views.
     */
    private fun applyInsetListeners() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.header) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            view.updatePadding(
                left = insets.left,
                top = 0,
                right = insets.right,
                bottom = 0,
            )
            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.body) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            view.updatePadding(
                left = insets.left,
                top = 0,
                right = insets.right,
                bottom = insets.bottom,
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun updateUI(state: ConfirmBookingViewModel.State) {
        binding.loader.apply {
            // Visibility and animation change together; isGone also drops the loader's layout
            // space.
            if (state.isLoading) {
                isVisible = true
                startLoading()
            } else {
                isGone = true
                stopLoading()
            }
        }
        // A null header leaves the activity without a title.
        title = state.tripHeader?.resolve(this)

        binding.header.update(
            trip = state.trip,
            departureStation = state.departureStation,
            arrivalStation = state.arrivalStation,
        )
        // This runs on every state emission. It replaces the composition content with a fresh
        // interaction object and the latest state.
        binding.body.setContent {
            NesTheme {
                val interaction = object : BookTravelAssistanceInteraction {
                    override fun onAssistanceToggleChanged(toggled: Boolean, servicePoint: AssistanceServicePoint) {
                        viewModel.onAssistanceToggled(toggled, servicePoint)
                    }

                    override fun onBookTravelAssistanceButtonClicked() {
                        viewModel.onBookTravelAssistanceClicked()
                    }

                    override fun onMeetingPointSelected(meetingPoint: TravelAssistanceMeetingPoint) {
                        viewModel.setSelectedMeetingPoint(meetingPoint)
                    }

                    override fun onTermsClicked() {
                        // This is the only action that does not go through the view model.
                        this@BookTravelAssistanceActivity.openBrowser(TERMS_LINK)
                    }
                }
                BookTravelAssistanceBody(
                    state = state,
                    interaction = interaction,
                )
            }
        }
    }

    private fun navigate(navigation: ConfirmBookingViewModel.Navigation) {
        when (navigation) {
            is ConfirmBookingViewModel.Navigation.ShowBookingConfirmation -> {
                startActivity(
                    TravelAssistanceBookingDetailActivity.getBookingConfirmationIntent(this, navigation.bookingId),
                )
                // Finishing removes this screen from the back stack, so pressing back on the
                // confirmation does not reopen the booking form.
                finish()
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun buildTripParameters(): ParametersHolder {
        val extras = intent.extras
        // Missing extras give a null trip. Above SDK 33 the typed overload is used; otherwise
        // `as?` turns a value of another type into null instead of throwing.
        val trip: Trip? = when {
            extras == null -> null
            Build.VERSION.SDK_INT > 33 -> extras.getSerializable(EXTRA_TRIP, Trip::class.java)
            else -> extras.getSerializable(EXTRA_TRIP) as? Trip
        }
        return parametersOf(trip)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before setContentView so the window draws behind the system bars; the inset
        // listeners restore the padding.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        TopBarInsets.apply(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { this.finish() }
        applyInsetListeners()

        // This is the first read of viewModel, which runs buildTripParameters.
        observe(viewModel.state, ::updateUI)
        observe(viewModel.navigation, ::navigate)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every return to the foreground, not only on first launch.
        viewModel.trackScreen()
    }

    companion object {
        private const val EXTRA_TRIP = "intent:trip"
        private const val TERMS_LINK = "https://www.railway.example/voorwaarden-reisassistentie"

        /**
         * Stores the trip under EXTRA_TRIP, the key that buildTripParameters reads back.
         */
        fun getIntent(
            context: Context,
            selectedTrip: Trip,
        ): Intent =
            Intent(context, BookTravelAssistanceActivity::class.java)
                .putExtra(EXTRA_TRIP, selectedTrip)
    }
}
