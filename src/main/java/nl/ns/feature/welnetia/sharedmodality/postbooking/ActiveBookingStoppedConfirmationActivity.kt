/*
 * Shows the confirmation screen for a stopped booking, fed by the view model's elapsed time state.
 * The three buttons reach the view model through the interaction object. The view model answers
 * with Navigation events that finish the activity, open the MijnNS destination or view the URL
 * from GetNSGoUrl. Screen tracking waits until the view model knows the booking's shared modality
 * type.
 */
package nl.ns.feature.welnetia.sharedmodality.postbooking

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.GetNSGoUrl
import nl.ns.feature.welnetia.sharedmodality.postbooking.ActiveBookingStoppedConfirmationViewModel.Navigation
import nl.ns.feature.welnetia.sharedmodality.postbooking.ui.ActiveBookingStoppedConfirmationScreen
import nl.ns.feature.welnetia.sharedmodality.postbooking.ui.ActiveBookingStoppedConfirmationScreenInteraction
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ActiveBookingStoppedConfirmationActivity : AppCompatActivity() {

    private val viewModel: ActiveBookingStoppedConfirmationViewModel by viewModel()
    private val navigationManager: NavigationManager by inject { parametersOf(this) }
    private val getNSGoUrl: GetNSGoUrl by inject()

    private val interaction = object : ActiveBookingStoppedConfirmationScreenInteraction {
        override fun onCloseScreenClicked() {
            viewModel.onCloseScreenClicked()
        }

        override fun onMyNsClicked() {
            viewModel.onMyNsClicked()
        }

        override fun onNsGoClicked() {
            viewModel.onNsGoClicked()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        viewModel.navigation.observe(this, ::navigate)
        setContent {
            // State() is only a placeholder until the flow emits its first value.
            val state by viewModel.elapsedTimeStateFlow.collectAsState(ActiveBookingStoppedConfirmationViewModel.State())
            ActiveBookingStoppedConfirmationScreen(state = state, interaction = interaction)
        }
        // The screen is tracked once the booking's service type is known; trackScreen needs it.
        lifecycleScope.launch {
            // Suspends until the first non-null type arrives. The coroutine is cancelled with the
            // lifecycle scope, so if the type never arrives the screen is never tracked.
            viewModel.sharedModalityTypeFlow.filterNotNull().first()
            viewModel.trackScreen()
        }
    }

    private fun navigate(navigation: Navigation) {
        when (navigation) {
            Navigation.Close -> finish()
            Navigation.MyNs -> navigationManager.navigateTo(MijnNSDestination.MijnNS)
            // The URL is read again on each click and opened by whichever app handles ACTION_VIEW
            // for it.
            Navigation.NsGo -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getNSGoUrl())))
        }
    }

    companion object {
        fun navigateTo(context: Context) {
            context.startActivity(Intent(context, ActiveBookingStoppedConfirmationActivity::class.java))
        }
    }
}
